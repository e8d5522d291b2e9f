/*
 * Holds the scene list for the relax screen and binds one row layout per scene, setting its name
 * and a free or VIP label. The click listener comes from the base adapter through
 * super.onBindViewHolder. setData replaces the whole list and rebinds every row.
 */
package cn.zenrevik.kwmusiccar.ui.relax;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.base.bean.quku.SoundSceneInfo;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;

/**
 * The sound scenes of the relax screen: each row shows the scene's name and whether it is free.
 */
public class RelaxAdapter extends BaseRecyclerAdapter {
    /**
     * Never null, because setData turns null into an empty list.
     */
    private List<SoundSceneInfo> items = new ArrayList<>();

    public RelaxAdapter() {
        // No fragment is given, so the base field stays null.
        super(null);
    }

    public void setData(List<SoundSceneInfo> items) {
        // The caller's list is kept rather than copied, so later changes to it show only after
        // another notify.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public SoundSceneInfo getItem(int position) {
        // Out-of-range positions, such as the -1 a tap can report during layout, return null
        // instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relax, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Called first so the row keeps the base class's click listener.
        super.onBindViewHolder(holder, position);
        SoundSceneInfo scene = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_relax_name)).setText(scene.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_relax_tag)).setText(scene.isFree() ? R.string.relax_free : R.string.relax_vip);
    }
}
