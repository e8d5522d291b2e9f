package tabindicator;

import java.util.List;

/**
 * The tabs of a KwIndicator: their titles and text size in pixels.
 */
public class IndicatorConfig {
    public final List<String> titles;
    public final int textSize;

    public IndicatorConfig(List<String> titles, int textSize) {
        this.titles = titles;
        this.textSize = textSize;
    }
}
