/*
 * Gives every item the same top and bottom inset, and adds one horizontal gap beside the two end
 * items. That gap goes to the right of position 0 and to the left of the position one below the
 * count from resolveSpanCount.
 */
package decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class EndsSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private int verticalSpacing;

    public EndsSpacingDecoration(int spacing, int verticalSpacing) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Returns the span count for grid and staggered grid managers, the adapter item count for a
     * plain LinearLayoutManager, and 0 for a missing or other manager. GridLayoutManager is tested
     * first because it extends LinearLayoutManager.
     */
    private int resolveSpanCount(RecyclerView parent) {
        byte[] switches1 = SwordSwitches.switches1;
        // When the switch bit is set and SwordProxy supports the call, the proxy's Integer result
        // replaces the computed count.
        if (switches1 != null && (switches1[4] >> 4 & 1) > 0) {
            SwordProxyResult localResult = SwordProxy.proxyOneArg(parent, this, 37);
            if (localResult.isSupported) {
                return ((Integer) localResult.result).intValue();
            }
        }
        int i = 0;
        RecyclerView.LayoutManager localLayoutManager = parent.getLayoutManager();
        if ((localLayoutManager instanceof GridLayoutManager)) {
            i = ((GridLayoutManager) localLayoutManager).getSpanCount();
        } else if ((localLayoutManager instanceof StaggeredGridLayoutManager)) {
            i = ((StaggeredGridLayoutManager) localLayoutManager).getSpanCount();
        } else if ((localLayoutManager instanceof LinearLayoutManager)) {
            i = localLayoutManager.getItemCount();
        }
        return i;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[5] >> 3 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{outRect, Integer.valueOf(itemPosition), parent}, this, 44).isSupported) {
            return;
        }
        // Position 0 is checked first, so with a count of 1 the only item still gets its gap on
        // the right.
        if(itemPosition == 0) {
            outRect.bottom = verticalSpacing;
            outRect.top = verticalSpacing;
            outRect.left = 0;
            outRect.right = spacing;
        }
        else if(itemPosition == resolveSpanCount(parent) - 1){
            outRect.bottom = verticalSpacing;
            outRect.top = verticalSpacing;
            outRect.left = spacing;
            outRect.right = 0;
        }
        else {
            outRect.bottom = verticalSpacing;
            outRect.top = verticalSpacing;
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
