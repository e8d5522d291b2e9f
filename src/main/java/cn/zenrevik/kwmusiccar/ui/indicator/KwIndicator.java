/*
 * Lays out tabs in a row and switches the ViewPager's page on a tap. With setConfig, the config
 * supplies wrap-width TextViews, and refresh colours them from the skin. With setAdapter, called
 * before bindViewPager, the adapter makes equal-width tabs and tracks the selected index, and
 * onDraw paints a rounded line under that tab in its text colour. The page-change listener added
 * by bindViewPager keeps either kind in step, and having an adapter turns refresh into a no-op.
 */
package cn.zenrevik.kwmusiccar.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.mod.skin.SkinManager;
import tabindicator.IndicatorAdapter;
import tabindicator.IndicatorConfig;

/**
 * A row of tabs bound to a ViewPager: a tap selects the page and the selected tab is highlighted.
 * The tabs come either from an IndicatorConfig's titles, or from an IndicatorAdapter, which also
 * draws a line under the selected tab.
 */
public class KwIndicator extends LinearLayout {
    private ViewPager viewPager;
    private IndicatorAdapter adapter;
    /**
     * Set only by setAdapter; while it is null, onDraw draws nothing.
     */
    private IndicatorStyle style;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KwIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this turns it on so the line can be drawn.
        setWillNotDraw(false);
    }

    public void setConfig(IndicatorConfig config) {
        // Existing tabs are replaced, so calling this again does not duplicate them.
        removeAllViews();
        for (int i = 0; i < config.titles.size(); i++) {
            // The loop index is copied because the lambda needs an effectively final value.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(config.titles.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
            tab.setGravity(Gravity.CENTER);
            // Horizontal padding is half the text size on each side; for example, 16 px text gives
            // 8 px.
            tab.setPadding(config.textSize / 2, 0, config.textSize / 2, 0);
            tab.setOnClickListener(v -> {
                // A tap before bindViewPager does nothing.
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        refresh();
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        this.style = adapter.createStyle();
    }

    public void bindViewPager(final ViewPager pager) {
        viewPager = pager;
        if (adapter != null) {
            removeAllViews();
            // The adapter must store each tab's position as an Integer tag, or the cast fails.
            OnClickListener onTab = v -> pager.setCurrentItem((Integer) v.getTag());
            // Makes one tab per page, so the pager's adapter must already be set.
            for (TextView tab : adapter.createTabs(pager.getAdapter().getCount(), onTab)) {
                tab.setGravity(Gravity.CENTER);
                // Width 0 with weight 1 shares the row equally among the tabs.
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // Starts the selection at the pager's current page.
            adapter.setSelectedIndex(pager.getCurrentItem());
        }
        // A new listener is added on every call, so binding twice adds two listeners.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    adapter.setSelectedIndex(position);
                    // Only a redraw is needed, since onDraw reads the selected index.
                    invalidate();
                } else {
                    refresh();
                }
            }
        });
        // Colours config tabs straight away; with an adapter it returns without doing anything.
        refresh();
    }

    /** Colours the config's tabs for the skin and the selected page. */
    public void refresh() {
        if (adapter != null) {
            // Adapter tabs are left as the adapter made them.
            return;
        }
        // With no pager yet, tab 0 counts as selected.
        int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView; setConfig adds only TextViews.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            // The selected tab gets tab_selected and the others get the deep or shallow skin text
            // colour; the skin is read on each call, so after a skin change refresh must be called
            // again.
            tab.setTextColor(SkinManager.getInstance().getColor(i == selected ? R.color.tab_selected
                    : SkinManager.getInstance().isDeepSkin() ? R.color.deep_text_c1 : R.color.shallow_text_c1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, and then nothing is drawn.
        View tab = adapter == null ? null : getChildAt(adapter.getSelectedIndex());
        if (tab == null || style == null || !style.showIndicator) {
            return;
        }
        // For example, a 200 px tab with mode 2 and lineWidth 40 gives width 40 and left
        // tab.getLeft()+80; any other mode gives width 200 and left tab.getLeft().
        float width = style.mode == 2 ? style.lineWidth : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        float bottom = getHeight() - style.yOffset;
        // The line takes the selected tab's current text colour.
        linePaint.setColor(((TextView) tab).getCurrentTextColor());
        canvas.drawRoundRect(new RectF(left, bottom - style.lineHeight, left + width, bottom),
                style.roundRadius, style.roundRadius, linePaint);
    }
}
