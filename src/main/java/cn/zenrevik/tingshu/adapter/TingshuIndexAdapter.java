/*
 * Shows a list of tag names from TSChildTagListInfo items, with one highlighted row. The list is
 * handed in by the constructor and read by getItemCount and getItem. onCreateViewHolder inflates
 * tingshu_item_index_title into a TingshuIndexViewHolder, and onBindViewHolder sets its title,
 * text color and background. selectedPosition holds the highlighted row; setSelectedPosition moves
 * it and rebinds all rows so the old highlight clears. Each method first runs the SwordProxy
 * switch check and yields to the proxy when it reports the call as supported.
 */
package cn.zenrevik.tingshu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.TSChildTagListInfo;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.mod.skin.SkinManager;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.List;

public class TingshuIndexAdapter extends BaseRecyclerAdapter {

    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called; it is
     * never checked against the list size.
     */
    private int selectedPosition;
    /**
     * Must be non-null, since getItemCount calls size() on it without a check.
     */
    private List<TSChildTagListInfo> items;

    public TingshuIndexAdapter(Fragment fragment, List<TSChildTagListInfo> items) {
        super(fragment);
        this.items = items;
        Context context = fragment.getContext();
        context.getResources().getDimensionPixelOffset(R.dimen.songlist_cover_radius);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        byte[] switches1 = SwordSwitches.switches1;
        // When the switch bit is set and the proxy reports the call as supported, the bind is
        // handled there and this body is skipped.
        if (switches1 != null && (switches1[69] >> 3 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{holder, position}, this, 556).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position);
        TingshuIndexViewHolder viewHolder = (TingshuIndexViewHolder) holder;
        TSChildTagListInfo item = getItem(position);
        // Base color for every row; the selected branch below overrides it.
        if (SkinManager.getInstance().isDeepSkin()) {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    viewHolder.titleView);
        } else {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    viewHolder.titleView);
        }
        viewHolder.titleView.setText(item.getName());

        // The selected row gets the circle drawable and the opposite palette: under the deep skin
        // its title uses shallow_text_c1, and under the shallow skin it uses deep_text_c1.
        if (position == selectedPosition) {
            Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.item_tingshu_index_circle);
            viewHolder.itemView.setBackground(drawable);
            if (SkinManager.getInstance().isDeepSkin()) {
                ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                        viewHolder.titleView);
            } else {
                ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                        viewHolder.titleView);
            }
        } else {
            Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.item_tingshu_index_circle);
            viewHolder.itemView.setBackground(drawable);
            // Unselected rows end with a transparent background, which also clears the circle from
            // a recycled view that used to be the selected row.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public TSChildTagListInfo getItem(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[68] >> 3 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(position, this, 548);
            if (proxyOneArg.isSupported) {
                return (TSChildTagListInfo) proxyOneArg.result;
            }
        }
        // Out-of-range positions throw IndexOutOfBoundsException from List.get.
        return items.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[68] >> 7 & 1) > 0) {
            SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{parent, position}, this, 552);
            if (proxyMoreArgs.isSupported) {
                return (BaseViewHolder) proxyMoreArgs.result;
            }
        }
        // Inflated with the application context and attachToRoot false, as RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(KwApp.getAppContext()).inflate(R.layout.tingshu_item_index_title, parent, false);
        return new TingshuIndexViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[68] >> 5 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(null, this, 550);
            if (proxyOneArg.isSupported) {
                return ((Integer) proxyOneArg.result).intValue();
            }
        }
        return items.size();
    }

    public static class TingshuIndexViewHolder extends BaseViewHolder {

        private TextView titleView;

        public TingshuIndexViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setSelectedPosition(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[67] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(position, this, 544).isSupported) {
            return;
        }
        this.selectedPosition = position;
        // Full rebind so both the old and the new selected rows are redrawn; for example, moving
        // from 0 to 3 repaints row 0 without the circle and row 3 with it.
        notifyDataSetChanged();
    }
}
