/*
 * Gives every item the same top and bottom inset and, unless fullWidth is set, the same left and
 * right inset. The position plays no part.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarginDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;

    private int verticalSpacing;

    private boolean fullWidth;

    public MarginDecoration(boolean fullWidth, int horizontalSpacing, int verticalSpacing) {
        this.fullWidth = fullWidth;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With fullWidth the side insets are written as 0 rather than skipped, so any side values
        // already in outRect are cleared.
        if (fullWidth) {
            outRect.left = 0;
            outRect.right = 0;
        }else {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        }

        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;
    }
}
