package tabindicator;

import android.content.Context;

import java.util.List;

/**
 * Makes the tab configuration of a KwIndicator.
 */
public class IndicatorConfigFactory {

    public static IndicatorConfig create(Context context, List<String> titles, int textSize) {
        return new IndicatorConfig(titles, textSize);
    }
}
