package cn.zenrevik.kwmusiccar.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical scroll bar beside a list, showing which part of it is in view.
 */
public class CommonScrollBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float top;
    private float bottom;

    public CommonScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x80FFFFFF);
    }

    /** Follows the list's position; hidden while the whole list is in view. */
    public void update(RecyclerView list) {
        int range = list.computeVerticalScrollRange();
        int extent = list.computeVerticalScrollExtent();
        setVisibility(range > extent ? VISIBLE : INVISIBLE);
        if (range > 0) {
            top = (float) list.computeVerticalScrollOffset() / range;
            bottom = top + (float) extent / range;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, top * getHeight(), getWidth(), bottom * getHeight(), paint);
    }
}
