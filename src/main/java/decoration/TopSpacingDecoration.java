/*
 * Gives each item a top inset of spacing. With fullWidth it also zeroes left, right and bottom.
 * Otherwise it sets the left inset to spacing and leaves right and bottom as outRect had them.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * 条目上方添加间隔
 */
public class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private boolean fullWidth;

    public TopSpacingDecoration(int width, int spacing) {
        this.spacing = spacing;
        this.fullWidth = false;
    }

    public TopSpacingDecoration(int width, int spacing, boolean fullWidth) {
        this.spacing = spacing;
        this.fullWidth = fullWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        byte[] switches1 = SwordSwitches.switches1;
        // A supported SwordProxy call under the set switch bit returns before any offset is
        // written.
        if (switches1 != null && (switches1[1] >> 0 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{outRect, view, parent, state}, this, 9).isSupported) {
            return;
        }
        parent.getChildAdapterPosition(view);
        if (fullWidth) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = spacing;
            outRect.bottom = 0;
        } else {
            // With spacing 8, an item gets 8 above and 8 on the left, and its right and bottom
            // keep whatever outRect already held.
            outRect.top = spacing;
            outRect.left = spacing;
        }
    }
}
