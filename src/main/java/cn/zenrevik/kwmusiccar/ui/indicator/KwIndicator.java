package cn.zenrevik.kwmusiccar.ui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.mod.skin.SkinManager;
import tabindicator.IndicatorConfig;

/**
 * A row of tab titles bound to a ViewPager: a tap selects the page, the selected tab is highlighted.
 */
public class KwIndicator extends LinearLayout {
    private ViewPager viewPager;

    public KwIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setConfig(IndicatorConfig config) {
        removeAllViews();
        for (int i = 0; i < config.titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(config.titles.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(config.textSize / 2, 0, config.textSize / 2, 0);
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        refresh();
    }

    public void bindViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        refresh();
    }

    /** Colours the tabs for the skin and the selected page. */
    public void refresh() {
        int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(SkinManager.getInstance().getColor(i == selected ? R.color.tab_selected
                    : SkinManager.getInstance().isDeepSkin() ? R.color.deep_text_c1 : R.color.shallow_text_c1));
        }
    }
}
