/*
 * Applies one fixed inset to all four sides of every item, regardless of position: the horizontal
 * value on left and right, the vertical value on top and bottom.
 */
package decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;


    /**
     * Horizontal comes first here, the reverse of the field order, so swapping the arguments
     * transposes the insets.
     */
    public EdgeSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
    }
}
