/*
 * Gives each item the same inset above and below through the position-based getItemOffsets
 * overload. The left and right offsets keep whatever values the passed Rect already had.
 */
package decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
    private int bottomOffset;

    /**
     * Leaves bottomOffset at 0, so items get no vertical inset.
     */
    public BottomOffsetDecoration() {
    }

    public BottomOffsetDecoration(int width, int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        outRect.top = bottomOffset;
        outRect.bottom = bottomOffset;
    }
}
