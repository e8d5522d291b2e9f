/*
 * Chooses item insets from one of two layouts fixed by isGrid. In grid mode, item 0 gets only a
 * bottom inset, and later items get vertical insets plus side insets picked by
 * SafeMath.remainderInt of the position and the count from resolveSpanCount. In list mode the
 * bottom inset is always 0. Item 0 gets only a right inset read from a dimension resource, items 1
 * and 2 get a right inset, and later items get insets on both sides.
 */
package decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.zenrevik.base.util.SafeMath;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class GridRowSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int verticalSpacing;
    private boolean isGrid;

    public GridRowSpacingDecoration(int spacing, int verticalSpacing, boolean isGrid) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.isGrid = isGrid;
    }

    /**
     * Span count for grid and staggered managers, adapter item count for a LinearLayoutManager, 0
     * otherwise. The grid test must precede the linear one because GridLayoutManager extends
     * LinearLayoutManager.
     */
    private int resolveSpanCount(RecyclerView parent) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[2] >> 2 & 1) > 0) {
            SwordProxyResult localResult = SwordProxy.proxyOneArg(parent, this, 19);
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
        // A supported SwordProxy call under the set switch bit returns before any offset is
        // written.
        if (switches1 != null && (switches1[3] >> 0 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{outRect, Integer.valueOf(itemPosition), parent}, this, 25).isSupported) {
            return;
        }
        if (isGrid) {
            if (itemPosition == 0) {
                outRect.top = 0;
                outRect.bottom = verticalSpacing;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                outRect.top = verticalSpacing;
                outRect.bottom = verticalSpacing;
                // With spacing 10, a result of 0 gives left 10 and right 20, a result of 1 gives
                // left 20 and right 10, and any other result gives 10 on both sides.
                switch (SafeMath.remainderInt(itemPosition, resolveSpanCount(parent))) {
                    case 0:
                        outRect.left = spacing;
                        outRect.right = spacing * 2;
                        break;
                    case 1:
                        outRect.left = spacing * 2;
                        outRect.right = spacing;
                        break;
                    default:
                        outRect.left = spacing;
                        outRect.right = spacing;
                        break;
                }
            }
        } else {
            if (itemPosition == 0) {
                outRect.top = 0;
                outRect.bottom = 0;
                // getDimension returns the resource size in pixels as a float, and the cast drops
                // its fraction. The resource is looked up on every call through
                // KwApp.getInstance().
                outRect.right = (int) (KwApp.getInstance().getResources().getDimension(R.dimen.x10));
                outRect.left = 0;
            } else if (itemPosition == 1 || itemPosition == 2) {
                outRect.top = verticalSpacing;
                outRect.bottom = 0;
                outRect.right = spacing;
                outRect.left = 0;
            } else {
                outRect.top = verticalSpacing;
                outRect.bottom = 0;
                outRect.right = spacing;
                outRect.left = spacing;
            }
        }
    }

}
