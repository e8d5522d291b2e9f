/*
 * Builds one TextView per tab and keeps their look in step with the selected index: setTextSize,
 * setSelectedIndex and createTabs each rerun update, which restyles every tab. Subclasses supply
 * the line style and, by overriding getTitle, the titles; a tapped tab reaches the listener given
 * to createTabs, which can read the position from the tag.
 */
package tabindicator;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.kwmusiccar.ui.indicator.IndicatorStyle;
import cn.zenrevik.mod.skin.SkinManager;

/**
 * The tabs of a KwIndicator: their titles, text sizes and colours, and the line style.
 */
public abstract class IndicatorAdapter {
    private final Context context;
    private final List<TextView> tabs = new ArrayList<>();
    private float normalTextSize;
    private float selectedTextSize;
    private int selectedColorRes;
    private int normalColorRes;
    private int selectedIndex;

    public IndicatorAdapter(Context context) {
        this.context = context;
    }

    public abstract IndicatorStyle createStyle();

    public CharSequence getTitle(int position) {
        return "";
    }

    public void setTextSize(float normal, float selected) {
        normalTextSize = normal;
        selectedTextSize = selected;
        update();
    }

    /**
     * Colours are only stored here; they reach the tabs on the next update.
     */
    public void setSelectedColor(int colorRes) {
        selectedColorRes = colorRes;
    }

    public void setNormalColor(int colorRes) {
        normalColorRes = colorRes;
    }

    /**
     * An index outside 0 to count-1 matches no tab, so update draws all tabs in the normal style.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        update();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Makes the tab views, one per page, each selecting its page when tapped. */
    public List<TextView> createTabs(int count, final View.OnClickListener onTab) {
        // Clearing first makes a second call replace the earlier tabs; the returned list is the
        // adapter's own, so later updates restyle exactly these views.
        tabs.clear();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(context);
            tab.setText(getTitle(i));
            tab.setTag(i);
            tab.setOnClickListener(onTab);
            tabs.add(tab);
        }
        update();
        return tabs;
    }

    private void update() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == selectedIndex;
            float size = selected ? selectedTextSize : normalTextSize;
            // A size of zero or less, the default, leaves the TextView's own size; sizes are in
            // pixels.
            if (size > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            int colorRes = selected ? selectedColorRes : normalColorRes;
            // Resource 0 means unset, so the tab keeps its current colour.
            if (colorRes != 0) {
                tab.setTextColor(SkinManager.getInstance().getColor(colorRes));
            }
            tab.setSelected(selected);
        }
    }
}
