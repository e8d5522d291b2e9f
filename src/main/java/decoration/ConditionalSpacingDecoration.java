/*
 * Sets only the left and right insets of each item from its adapter position, with isLeadingEdge
 * choosing between two layouts. Top and bottom are never written.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * 根据条件分隔条目
 */
public class ConditionalSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean isLeadingEdge;

    public ConditionalSpacingDecoration(int width, int spacing, boolean isLeadingEdge) {
        this.spacing = spacing;
        this.isLeadingEdge = isLeadingEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The method returns at once and sets no offsets itself when SwordSwitches.switches1
        // exists, the tested bit is set and SwordProxy reports the call as supported.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1] >> 6 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{outRect, view, parent, state}, this, 15).isSupported) {
            return;
        }
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view without a
        // current adapter position, which falls to the default or else branch.
        int pos = parent.getChildAdapterPosition(view);
        if(isLeadingEdge) {
            switch (pos) {
                case 0:
                    outRect.left = 0;
                    outRect.right = 0;
                    break;
                case 1:
                case 2:
                    outRect.left = 0;
                    outRect.right = spacing;
                    break;
                default:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    break;
            }
        } else {
            // With spacing 10, positions 0 and 1 get left 20 and right 10, and every later
            // position gets 10 on each side.
            if ((pos == 0) || (pos == 1)) {
                outRect.left = (this.spacing * 2);
                outRect.right = this.spacing;
            } else {

                outRect.left = this.spacing;
                outRect.right = this.spacing;
            }
        }
    }
}
