/*
 * Sets a click listener on each row in onBindViewHolder, and that listener reports the row's
 * position to one OnItemClickListener. Subclasses supply the items and create the holders; they
 * must call super.onBindViewHolder to keep the click.
 */
package cn.zenrevik.kwmusiccar.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists' adapter: a tap on a row tells the item click listener its position.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    /**
     * May be null, as RelaxAdapter passes it.
     */
    protected final Fragment fragment;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public BaseRecyclerAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract Object getItem(int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than taken from binding, so a row moved
                // since binding reports where it is now; during a layout change it can be
                // NO_POSITION (-1).
                onItemClickListener.onItemClick(this, holder.getAdapterPosition());
            }
        });
    }
}
