/*
 * Sets left and right insets from each item's adapter position, giving the first two positions a
 * wider left inset, and logs every position it handles. Top and bottom are left unchanged.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

import cn.zenrevik.base.log.Logger;

public class FmSpacingDecoration extends RecyclerView.ItemDecoration
{
    private int spacing;

    public FmSpacingDecoration(int width, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        byte[] switches1 = SwordSwitches.switches1;
        // A supported SwordProxy call under the set switch bit ends the method before any offset
        // is set or anything is logged.
        if (switches1 != null && (switches1[2] >> 5 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[] { outRect, view, parent, state }, this, 22).isSupported) {
            return;
        }
        int pos = parent.getChildAdapterPosition(view);
        Logger.info("FmSpacingItemDecoration", "position " + pos);

        // With spacing 5, positions 0 and 1 get left 20 and right 5, and every other position gets
        // 5 on each side.
        if ((pos == 0) || (pos == 1)) {
            outRect.left = (this.spacing * 4);
            outRect.right = this.spacing;
        } else {

            outRect.left = this.spacing;
            outRect.right = this.spacing;
        }
    }
}
