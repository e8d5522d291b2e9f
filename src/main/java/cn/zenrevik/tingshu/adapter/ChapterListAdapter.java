/*
 * Shows a chapter list in a RecyclerView. setChapters replaces the backing list and refreshes it,
 * onCreateViewHolder inflates a row whose views ChapterViewHolder caches, and onBindViewHolder
 * fills each row from the skin, the player's current chapter and the download manager. The chapter
 * being played shows an animated or static playing icon in place of its index number. The
 * deleteMode flag chooses, per row, between a delete button and a download button, and their
 * clicks go to the OnDeleteListener or OnDownloadListener with the bound position. The overridden
 * methods, the formatters and setChapters first offer the call to SwordProxy when a bit in
 * SwordSwitches.switches1 is set, and return early if the proxy handles it.
 */
package cn.zenrevik.tingshu.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zenrevik.base.uilib.IconFontTextView;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.service.PlayProxy;
import cn.zenrevik.mod.playcontrol.BookPlayManager;
import cn.zenrevik.changtingkit.mgr.download.DownloadState;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.util.DeviceUtils;
import cn.zenrevik.mod.playcontrol.PlayerStateManager;
import cn.zenrevik.mod.skin.SkinManager;
import downloadmgr.DownloadManager;
import downloadtask.DownloadItem;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChapterListAdapter extends BaseRecyclerAdapter {

    /**
     * The adapter's own copy of the chapters. Only setChapters replaces it, and getItem and
     * getItemCount read it.
     */
    private List<ChapterBean> chapters = new ArrayList<>();
    /**
     * Read only during binding. setDeleteMode does not refresh the rows, so visible rows switch
     * buttons only when they are next bound.
     */
    private boolean deleteMode = false;

    public ChapterListAdapter(Fragment fragment) {
        super(fragment);
        fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.songlist_cover_radius);
    }

    private String formatPlayNum(long playNum) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[76] >> 0 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(playNum, this, 609);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        // Expresses the count in units of ten thousand with one decimal: 123456 becomes 12.3456
        // and is formatted as "12.3" before the unit suffix. Counts below 10000 still show as a
        // fraction, for example 0 gives "0.0".
        float play = playNum / 10000.f;
        return NumberParser.format("%.1f", play) + "万";
    }

    private String formatDuration(int second) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[76] >> 1 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(second, this, 610);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        // The seconds are treated as an offset from the epoch and formatted in GMT, so the local
        // time zone cannot shift the digits. HH is the hour of the day, so the hour field starts
        // again from 00 after 24 hours.
        Date date = new Date(second * 1000);
        SimpleDateFormat simpleDateFormat;
        // The hour field appears from 3600 seconds on: 125 gives "02:05" and 3725 gives
        // "01:02:05".
        if (second >= 3600) {
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("mm:ss");
        }
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        return simpleDateFormat.format(date);
    }

    private OnDownloadListener downloadListener;

    /**
     * Receives the position captured when the row was bound. It must be set before any download
     * button can be clicked, because the click handler calls it without a null check.
     */
    public interface OnDownloadListener {
        public void onDownload(int position);
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.downloadListener = listener;
    }

    private OnDeleteListener deleteListener;

    /**
     * Receives the position captured when the row was bound. It must be set before delete mode is
     * shown, because the delete click handler calls it without a null check.
     */
    public interface OnDeleteListener {
        public void onDelete(int position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[71] >> 3 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{holder, position}, this, 572).isSupported) {
            return;
        }

        // Runs only when the proxy has not taken the bind; if the proxy handles it, neither the
        // base bind nor anything below runs.
        super.onBindViewHolder(holder, position);
        ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
        ChapterBean bean = getItem(position);
        ChapterBean mNowBean = null;
        // The current chapter is looked up only when the playing content type is 4. Otherwise
        // mNowBean stays null and is what each row is compared against below.
        switch (PlayerStateManager.getInstance().getPlayingContent().getContentType()) {
            case 4:
                mNowBean = BookPlayManager.getInstance().getCurrentChapter();
                break;
        }

        // Base colors are applied on every bind before the playing check. This restores the normal
        // title color on a recycled row that last showed the playing chapter.
        if (SkinManager.getInstance().isDeepSkin()) {
            ViewPropertyUtils.setTextColor(
                    SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    viewHolder.titleView,
                    viewHolder.indexView
            );
            ViewPropertyUtils.setTextColor(
                    SkinManager.getInstance().getColor(R.color.deep_text_c3),
                    viewHolder.artistView,
                    viewHolder.downloadButton,
                    viewHolder.deleteButton,
                    viewHolder.playNumView,
                    viewHolder.timeView,
                    viewHolder.playCountIcon,
                    viewHolder.timeIcon
            );
        } else {
            ViewPropertyUtils.setTextColor(
                    SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    viewHolder.titleView,
                    viewHolder.indexView
            );
            ViewPropertyUtils.setTextColor(
                    SkinManager.getInstance().getColor(R.color.shallow_text_c3),
                    viewHolder.downloadButton,
                    viewHolder.deleteButton,
                    viewHolder.artistView,
                    viewHolder.playNumView,
                    viewHolder.timeView,
                    viewHolder.playCountIcon,
                    viewHolder.timeIcon
            );
        }

        // Rows are recycled, so each branch sets every property the other branch changes: index
        // visibility, icon image, background and bold title.
        if (bean.equals(mNowBean)) {
            viewHolder.indexView.setVisibility(View.GONE);
            viewHolder.playingIcon.setVisibility(View.VISIBLE);
            PlayProxy.Status status = BookPlayManager.getInstance().getStatus();
            if (status == PlayProxy.Status.PLAYING || status == PlayProxy.Status.BUFFERING) {
                viewHolder.playingIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.anim_page_playing));
                // The cast needs the skin's anim_page_playing drawable to be an AnimationDrawable.
                // setOneShot(false) makes it loop until the drawable is replaced.
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.playingIcon.getDrawable();
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            } else {
                // A current chapter that is neither playing nor buffering shows the static frame
                // instead of the animation.
                viewHolder.playingIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.gif_00000));
            }

            if (SkinManager.getInstance().isDeepSkin()) {
                ViewPropertyUtils.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_bg_item_music_deep), viewHolder.itemView);
                ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text), viewHolder.titleView);
            } else {
                ViewPropertyUtils.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_bg_item_music), viewHolder.itemView);
                ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text), viewHolder.titleView);
            }
            viewHolder.titleView.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.indexView.setVisibility(View.VISIBLE);
            viewHolder.playingIcon.setVisibility(View.GONE);
            viewHolder.playingIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.gif_00000));
            viewHolder.itemView.setBackground(null);
            // The index is 1-based, so position 0 shows "1".
            viewHolder.indexView.setText(String.valueOf(position + 1));
            viewHolder.titleView.getPaint().setFakeBoldText(false);
        }

        viewHolder.titleView.setText(bean.mName);
        // Rows without release data hide the secondary line instead of showing blank text.
        if (TextUtils.isEmpty(bean.mReleaseData)) {
            viewHolder.artistView.setVisibility(View.GONE);
        } else {
            viewHolder.artistView.setVisibility(View.VISIBLE);
            viewHolder.artistView.setText(bean.mReleaseData);
        }
        viewHolder.playNumView.setText(formatPlayNum(bean.mPlayNum));
        viewHolder.timeView.setText(formatDuration(bean.mDuration));

        // Click listeners are created again on each bind, so they capture this row's current
        // position.
        if (isDeleteMode()) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    byte[] clickSwitches = SwordSwitches.switches1;
                    if (clickSwitches != null && (clickSwitches[63] >> 6 & 1) > 0
                            && SwordProxy.proxyOneArg(v, this, 511).isSupported) {
                        return;
                    }

                    deleteListener.onDelete(position);
                }
            });
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
            // When the device disables downloads, normal mode shows neither the delete button nor
            // the download button.
            if(!DeviceUtils.isDownloadDisabled()) {
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
                // If the download manager knows the chapter's rid, the label follows that item's
                // state. Otherwise the chapter's icon type chooses between the normal, VIP and
                // paid labels.
                DownloadItem downloadItem = DownloadManager.getInstance().findItem(bean.mRid);
                ChapterBean.DownIconType iconType = bean.getDownIcon();
                if (downloadItem == null) {
                    if (ChapterBean.DownIconType.NORMAL == iconType) {
                        viewHolder.downloadButton.setText(R.string.play_download);
                    } else if (ChapterBean.DownIconType.VIP == iconType) {
                        viewHolder.downloadButton.setText(R.string.play_download_vip);
                    } else if (ChapterBean.DownIconType.MONEY == iconType) {
                        viewHolder.downloadButton.setText(R.string.play_download_pay);
                    }
                } else {
                    // Finished and Downloading use the same label string, and any other state uses
                    // the lyric_download string.
                    if (downloadItem.state == DownloadState.Finished) {
                        viewHolder.downloadButton.setText(R.string.play_download_success);
                    } else if (downloadItem.state == DownloadState.Downloading) {
                        viewHolder.downloadButton.setText(R.string.play_download_success);
                    } else {
                        viewHolder.downloadButton.setText(R.string.lyric_download);
                    }
                }

                viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        byte[] clickSwitches = SwordSwitches.switches1;
                        if (clickSwitches != null && (clickSwitches[66] >> 1 & 1) > 0
                                && SwordProxy.proxyOneArg(v, this, 530).isSupported) {
                            return;
                        }

                        downloadListener.onDownload(position);
                    }
                });
            } else {
                viewHolder.downloadButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[70] >> 1 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 562);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }

        // Counts the adapter's stored copy, so it matches the positions getItem accepts.
        return chapters.size();
    }

    @Override
    public ChapterBean getItem(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[69] >> 6 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(position, this, 559);
            if (proxyResult.isSupported) {
                return (ChapterBean) proxyResult.result;
            }
        }

        // Throws IndexOutOfBoundsException for a position outside 0 to size-1, as ArrayList.get
        // does.
        return chapters.get(position);
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[70] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{parent, viewType}, this, 568);
            if (proxyResult.isSupported) {
                return (BaseViewHolder) proxyResult.result;
            }
        }

        // Inflates with the application context but passes parent with attachToRoot false. The
        // layout params come from the parent, and RecyclerView attaches the view itself.
        return new ChapterViewHolder(LayoutInflater.from(KwApp.getAppContext()).inflate(R.layout.item_chapter, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setChapters(List<ChapterBean> chapterList) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[76] >> 3 & 1) > 0
                && SwordProxy.proxyOneArg(chapterList, this, 612).isSupported) {
            return;
        }

        // Clears and copies instead of keeping the caller's list, so later changes to that list do
        // not reach the adapter until setChapters is called again. A null list makes addAll throw.
        chapters.clear();
        chapters.addAll(chapterList);
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * Looks up each row view once, when the row is created, so binding only reads these fields.
     * onBindViewHolder casts every holder to this type, which works because onCreateViewHolder
     * creates only ChapterViewHolder.
     */
    public static class ChapterViewHolder extends BaseViewHolder {

        private TextView playNumView, timeView, titleView, artistView, indexView;
        private ImageView playingIcon;
        private IconFontTextView downloadButton;
        private IconFontTextView deleteButton;
        private IconFontTextView timeIcon;
        private IconFontTextView playCountIcon;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            playNumView = itemView.findViewById(R.id.text_play_num);
            timeView = itemView.findViewById(R.id.text_time);
            titleView = itemView.findViewById(androidx.media.R.id.text);
            indexView = itemView.findViewById(R.id.text_index);
            artistView = itemView.findViewById(R.id.text_artist);
            IconFontTextView collectView = itemView.findViewById(R.id.iv_collect);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            downloadButton = itemView.findViewById(R.id.iv_download);
            IconFontTextView mvView = itemView.findViewById(R.id.iv_mv);
            ImageView vipView = itemView.findViewById(R.id.img_vip);
            playingIcon = itemView.findViewById(R.id.img_play);
            timeIcon = itemView.findViewById(R.id.img_time);
            playCountIcon = itemView.findViewById(R.id.img_playcount);
        }

    }

}
