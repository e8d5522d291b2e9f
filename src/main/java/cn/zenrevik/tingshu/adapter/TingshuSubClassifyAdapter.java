/*
 * Shows sub-category names from SubClassifyBean items, with one row highlighted by a circle
 * background. The constructor takes the list that getItemCount and getItem read.
 * onCreateViewHolder reuses the tingshu_item_index_title layout in a TingshuSubClassifyViewHolder
 * that also fixes the title size, and onBindViewHolder sets text, color and background.
 * setSelectedPosition moves the highlight and rebinds all rows. Each method is gated by a
 * SwordProxy switch check that can take over the call when the proxy reports it as supported.
 */
package cn.zenrevik.tingshu.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.SubClassifyBean;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.mod.skin.SkinManager;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.List;

public class TingshuSubClassifyAdapter extends BaseRecyclerAdapter {

    /**
     * Defaults to 0, so the first row starts highlighted; values passed in are never
     * range-checked.
     */
    private int selectedPosition;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<SubClassifyBean> items;

    public TingshuSubClassifyAdapter(Fragment fragment, List<SubClassifyBean> items) {
        super(fragment);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[68] >> 1 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{holder, position}, this, 546).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position);
        TingshuSubClassifyViewHolder viewHolder = (TingshuSubClassifyViewHolder) holder;
        SubClassifyBean item = getItem(position);
        // Base title color chosen by skin, overridden below when this row is the selected one.
        if (SkinManager.getInstance().isDeepSkin()) {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    viewHolder.titleView);
        } else {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    viewHolder.titleView);
        }
        viewHolder.titleView.setText(item.className);

        // Unlike the base color above, the selected row's title always uses shallow_text_c1, under
        // either skin.
        if (position == selectedPosition) {
            Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.item_tingshu_index_circle);
            viewHolder.itemView.setBackground(drawable);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    viewHolder.titleView);
        } else {
            Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.item_tingshu_index_circle);
            viewHolder.itemView.setBackground(drawable);
            // Unselected rows finish with a transparent background, clearing the circle from a
            // recycled view that was selected before.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public SubClassifyBean getItem(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[66] >> 7 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(position, this, 536);
            if (proxyOneArg.isSupported) {
                return (SubClassifyBean) proxyOneArg.result;
            }
        }
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[67] >> 3 & 1) > 0) {
            SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{parent, position}, this, 540);
            if (proxyMoreArgs.isSupported) {
                return (BaseViewHolder) proxyMoreArgs.result;
            }
        }
        View itemView = LayoutInflater.from(KwApp.getAppContext()).inflate(R.layout.tingshu_item_index_title, parent, false);
        // Every row uses this one holder type, so the cast in onBindViewHolder holds.
        return new TingshuSubClassifyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[67] >> 1 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(null, this, 538);
            if (proxyOneArg.isSupported) {
                return ((Integer) proxyOneArg.result).intValue();
            }
        }
        return items.size();
    }

    public static class TingshuSubClassifyViewHolder extends BaseViewHolder {

        final TextView titleView;

        public TingshuSubClassifyViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the tv_name_size dimension is applied as
            // raw pixels and replaces any size coming from the layout.
            this.titleView.setTextSize(0, this.titleView.getResources().getDimensionPixelSize(R.dimen.tv_name_size));
        }
    }

    public void setSelectedPosition(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[66] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(position, this, 532).isSupported) {
            return;
        }
        this.selectedPosition = position;
        // Full rebind so both the previous and the new selected rows are repainted.
        notifyDataSetChanged();
    }
}
