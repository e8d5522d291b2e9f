/*
 * Gives every item equal left and right insets and, only in compact mode, a fixed 20-pixel bottom
 * inset on item 0. Other top and bottom values are left as outRect had them.
 */
package decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.zenrevik.base.util.DeviceUtil2;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class SimpleSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SimpleSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Span count for grid and staggered grid managers, adapter item count for a
     * LinearLayoutManager, and 0 for any other or missing manager. GridLayoutManager is tested
     * before LinearLayoutManager because it is a subclass. A supported SwordProxy call under the
     * set switch bit supplies the value instead.
     */
    private int resolveSpanCount(RecyclerView parent) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[2] >> 7 & 1) > 0) {
            SwordProxyResult localResult = SwordProxy.proxyOneArg(parent, this, 24);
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
        if (switches1 != null && (switches1[4] >> 6 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{outRect, Integer.valueOf(itemPosition), parent}, this, 39).isSupported) {
            return;
        }
        this.resolveSpanCount(parent);

        // Only item 0 in compact mode gets the 20-pixel bottom inset; outside compact mode its
        // bottom is not written at all.
        if(DeviceUtil2.isCompactMode() && itemPosition == 0) {
            outRect.bottom = 20;
        }
        outRect.left = spacing;
        outRect.right = spacing;

    }

}
