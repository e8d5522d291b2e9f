/*
 * Computes insets for each item from its position and the count returned by resolveSpanCount,
 * starting every item with equal top and bottom insets. Grid mode zeroes all insets of the first
 * three positions and gives later ones plain side spacing. List mode logs the position and count,
 * then doubles the outer side of the first and last columns, splitting the inner side differently
 * in wide and narrow mode.
 */
package decoration;

import android.graphics.Rect;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.base.util.SafeMath;
import cn.zenrevik.kwmusiccar.KwApp;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int verticalSpacing;
    /**
     * The two-argument constructor leaves this false, which selects the list layout.
     */
    private boolean isGrid;

    public SpaceItemDecoration(int spacing, int verticalSpacing) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.isGrid = false;
    }

    public SpaceItemDecoration(int spacing, int verticalSpacing, boolean isGrid) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.isGrid = isGrid;
    }

    /**
     * Span count for grid and staggered managers, adapter item count for a LinearLayoutManager, 0
     * otherwise; a supported SwordProxy call supplies the value instead.
     */
    private int resolveSpanCount(RecyclerView parent) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[0] >> 6 & 1) > 0) {
            SwordProxyResult localResult = SwordProxy.proxyOneArg(parent, this, 7);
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
        if (switches1 != null && (switches1[2] >> 1 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{outRect, Integer.valueOf(itemPosition), parent}, this, 18).isSupported) {
            return;
        }
        outRect.bottom = verticalSpacing;
        outRect.top = verticalSpacing;

        int columnCount = this.resolveSpanCount(parent);
        if (this.isGrid) {
            // Positions 0 to 2 have every inset overwritten with 0, including the vertical ones
            // set above.
            if (itemPosition < 3) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                outRect.left = spacing;
                outRect.right = spacing;
            }
        } else {

            Log.i("SpaceItemDecoration", NumberParser.format("itemPosition: %s spanCount:%s", itemPosition, columnCount));
            // Wide mode keeps a base spacing on the inner side of the edge columns. With spacing
            // 10, a zero result for the position gives left 20 and right 10. A zero result for the
            // next position gives left 10 and right 20.
            if (DeviceUtil2.isWideMode(true, KwApp.getInstance())) {
                if (SafeMath.remainderInt(itemPosition, columnCount) == 0) {
                    outRect.left = spacing * 2;
                    outRect.right = spacing;
                } else if (SafeMath.remainderInt(itemPosition + 1, columnCount) == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing * 2;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing;
                }
            } else {
                // Narrow mode drops the inner inset of the edge columns. With spacing 10, a zero
                // result here gives left 0 and right 20, and the first column below gets left 20
                // and right 0.
                int value = SafeMath.remainderInt(itemPosition + 1, columnCount);
                if (value == 0) {
                    outRect.right = spacing * 2;
                    outRect.left = 0;
                } else {

                    // Plain % throws ArithmeticException if columnCount is 0, so reaching this
                    // line needs a layout manager that yields a nonzero count.
                    if ((itemPosition % columnCount) == 0) {
                        outRect.right = 0;
                        outRect.left = spacing * 2;
                    } else {

                        outRect.right = spacing;
                        outRect.left = spacing;
                    }
                }


            }

        }

    }

}
