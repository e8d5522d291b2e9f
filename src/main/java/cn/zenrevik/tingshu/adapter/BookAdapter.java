/*
 * Shows books as rows with a name, a cover and a play button, and keeps at most one row marked as
 * playing in playingIndex. setData and setPlaying each redraw every row. Each bind selects the
 * play button only on the playing row and passes clicks to the listener with the row's current
 * adapter position.
 */
package cn.zenrevik.tingshu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.bean.BookBean;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import imageloader.ActivityLifecycleHelper;

/**
 * Rows of books, each with a play button that shows whether the book plays.
 */
public class BookAdapter extends BaseRecyclerAdapter {
    /**
     * Starts empty, so the count is 0 before setData; setData then keeps the caller's list itself.
     */
    private List<BookBean> items = new ArrayList<>();
    /**
     * -1 means no row plays, since it never matches a real position.
     */
    private int playingIndex = -1;
    private OnPlayClickListener onPlayClickListener;

    public interface OnPlayClickListener {
        void onPlayClick(int position);
    }

    public BookAdapter(Fragment fragment) {
        super(fragment);
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public void setData(List<BookBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPlaying(int index, boolean playing) {
        // Playing makes index the playing row, and stopping clears the mark only if index is the
        // row playing now. With row 3 playing, setPlaying(5, false) keeps 3, setPlaying(3, false)
        // gives -1 and setPlaying(5, true) gives 5.
        playingIndex = playing ? index : playingIndex == index ? -1 : playingIndex;
        notifyDataSetChanged();
    }

    @Override
    public BookBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(KwApp.getAppContext()).inflate(R.layout.item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BookBean book = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(book.mName);
        ActivityLifecycleHelper.with(fragment).load(book.mImgUrl).apply(ActivityLifecycleHelper.requestOptions()
                .placeholder(R.drawable.lyric_cover_loading)).into((ImageView) holder.itemView.findViewById(R.id.iv_item_cover));
        View play = holder.itemView.findViewById(R.id.img_play);
        play.setSelected(position == playingIndex);
        // The position is read at click time rather than taken from the bind, so a row that moved
        // after binding reports where it is now.
        play.setOnClickListener(v -> {
            if (onPlayClickListener != null) {
                onPlayClickListener.onPlayClick(holder.getAdapterPosition());
            }
        });
    }
}
