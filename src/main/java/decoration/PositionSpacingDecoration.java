/*
 * Sets left and right insets from the position passed to the position-based getItemOffsets
 * overload, doubling the left inset for positions 0 and 1. For example, spacing 4 gives those
 * positions left 8 and right 4.
 */
package decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class PositionSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public PositionSpacingDecoration(int spacing, int position) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (itemPosition == 0 || itemPosition == 1) {
            outRect.left = spacing * 2;
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}
