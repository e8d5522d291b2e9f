package cn.zenrevik.kwmusiccar.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import tabindicator.IndicatorAdapter;

/**
 * A row of tabs bound to a ViewPager, with a line under the selected tab.
 */
public class KwIndicator extends LinearLayout {
    private IndicatorAdapter adapter;
    private IndicatorStyle style;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KwIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        this.style = adapter.createStyle();
    }

    public void bindViewPager(final ViewPager pager) {
        removeAllViews();
        OnClickListener onTab = new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem((Integer) v.getTag());
            }
        };
        for (TextView tab : adapter.createTabs(pager.getAdapter().getCount(), onTab)) {
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        adapter.setSelectedIndex(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.setSelectedIndex(position);
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = adapter == null ? null : getChildAt(adapter.getSelectedIndex());
        if (tab == null || style == null || !style.showIndicator) {
            return;
        }
        float width = style.mode == 2 ? style.lineWidth : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        float bottom = getHeight() - style.yOffset;
        linePaint.setColor(((TextView) tab).getCurrentTextColor());
        canvas.drawRoundRect(new RectF(left, bottom - style.lineHeight, left + width, bottom),
                style.roundRadius, style.roundRadius, linePaint);
    }
}
