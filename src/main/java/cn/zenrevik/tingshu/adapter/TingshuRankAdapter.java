/*
 * Binds a ranked list of BookBean entries to rows showing cover, name, optional description, a
 * rank marker, a play count and an episode count. setData replaces the backing list and rebinds
 * everything. getItemCount and getItem read that list, onCreateViewHolder inflates item_ts_rank
 * into a TingshuRankViewHolder, and onBindViewHolder sets every view of that holder on each call.
 * Ranks one to three use badge drawables while later ranks show the number as text, and
 * formatPlayCount turns the raw play count into a figure in units of ten thousand. Each method
 * first runs a SwordProxy switch check and returns the proxy's result when it reports the call as
 * supported.
 */
package cn.zenrevik.tingshu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zenrevik.base.imageloader.glide.KwRequestOptions;
import cn.zenrevik.base.imageloader.glide.RoundedCornerTransform;
import cn.zenrevik.base.uilib.IconFontTextView;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.mod.skin.SkinManager;
import imageloader.ActivityLifecycleHelper;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

public class TingshuRankAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "f";

    /**
     * Empty until setData, so no rows show before data arrives.
     */
    private List<BookBean> items = new ArrayList<>();

    private KwRequestOptions requestOptions;

    public TingshuRankAdapter(Fragment fragment) {
        super(fragment);
        Context context = fragment.getContext();
        int cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.x12);

        // Shared by every bind: the loading drawable serves as placeholder and error image, and
        // covers get rounded corners with the pixel radius read above.
        requestOptions = ActivityLifecycleHelper.requestOptions().placeholder(R.drawable.lyric_cover_loading)
                .error(R.drawable.lyric_cover_loading).transform(new RoundedCornerTransform(
                        context, cornerRadius));
    }

    /**
     * 播放数以万为单位，保留一位小数
     */
    private String formatPlayCount(long playCount) {
        // When this switch bit is set and the proxy reports the call as supported, the proxy's
        // string is returned in place of the local formatting.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[70] >> 0 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(playCount, this, 561);
            if (proxyOneArg.isSupported) {
                return (String) proxyOneArg.result;
            }
        }
        // Float division by 10000; for example, 123456 gives 12.3456, which the one-decimal
        // pattern turns into 12.3, and the suffix makes it 12.3万. A float keeps only about seven
        // significant digits, so very large counts lose low digits here.
        float count = playCount / 10000.0F;
        return NumberParser.format("%.1f", count) + "万";
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[68] >> 2 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{holder, position}, this, 547).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position);
        TingshuRankViewHolder viewHolder = (TingshuRankViewHolder) holder;
        BookBean item = getItem(position);

        ImageView imageView = viewHolder.coverView;
        viewHolder.nameView.setText(item.mName);

        if (SkinManager.getInstance().isDeepSkin()) {
            // Primary text (name and rank number) uses the c1 color and secondary views (play
            // icon, episode count, play count, description) use c3, taken from the deep or the
            // shallow set depending on the skin.
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1), viewHolder.nameView, viewHolder.indexText);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c3), viewHolder.playCountIcon, viewHolder.allCountText, viewHolder.playNumText, viewHolder.descText);
        } else {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1), viewHolder.nameView, viewHolder.indexText);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c3), viewHolder.playCountIcon, viewHolder.allCountText, viewHolder.playNumText, viewHolder.descText);
        }
        String imgUrl = item.mImgUrl;
        ActivityLifecycleHelper.with(fragment).load(imgUrl).apply(requestOptions).into(imageView);
        // Visibility is set in both branches because rows are recycled: a row that showed a
        // description must hide it when the new item's mTitle is null or empty.
        if (!TextUtils.isEmpty(item.mTitle)) {
            viewHolder.descText.setVisibility(View.VISIBLE);
            viewHolder.descText.setText(item.mTitle);
        } else {
            viewHolder.descText.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 show the badge images ts_rank_index1 to ts_rank_index3 and hide the
        // text index. Every branch sets both views' visibility, so a recycled row never shows both
        // markers.
        if (position == 0) {
            viewHolder.indexText.setVisibility(View.GONE);
            viewHolder.indexIconView.setVisibility(View.VISIBLE);
            viewHolder.indexIconView.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.ts_rank_index1));
        } else if (position == 1) {
            viewHolder.indexText.setVisibility(View.GONE);
            viewHolder.indexIconView.setVisibility(View.VISIBLE);
            viewHolder.indexIconView.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.ts_rank_index2));
        } else if (position == 2) {
            viewHolder.indexText.setVisibility(View.GONE);
            viewHolder.indexIconView.setVisibility(View.VISIBLE);
            viewHolder.indexIconView.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.ts_rank_index3));
        } else {
            // From the fourth row on, the rank is shown as position plus one in text; for example,
            // position 3 shows 4.
            viewHolder.indexText.setVisibility(View.VISIBLE);
            viewHolder.indexIconView.setVisibility(View.GONE);
            int index = position + 1;
            viewHolder.indexText.setText(String.valueOf(index));
        }
        // Both counts are written on every bind; for example, mPlayCount 123456 and mCount 120
        // show as 12.3万 and 120集.
        String playCountText = formatPlayCount(item.mPlayCount);
        viewHolder.playNumText.setText(playCountText);
        viewHolder.allCountText.setText(item.mCount + "集");
    }


    @Override
    public BookBean getItem(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[67] >> 0 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(position, this, 537);
            if (proxyOneArg.isSupported) {
                return (BookBean) proxyOneArg.result;
            }
        }
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[67] >> 4 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(null, this, 541);
            if (proxyOneArg.isSupported) {
                return ((Integer) proxyOneArg.result).intValue();
            }
        }
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[67] >> 6 & 1) > 0) {
            SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{parent, viewType}, this, 543);
            if (proxyMoreArgs.isSupported) {
                return (BaseViewHolder) proxyMoreArgs.result;
            }
        }
        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        View itemView = LayoutInflater.from(KwApp.getAppContext()).inflate(R.layout.item_ts_rank, parent, false);
        return new TingshuRankViewHolder(itemView);
    }

    /**
     * Looks up each child view once per inflated row, so binds only set values. The play-count
     * icon is an IconFontTextView, which is why it takes a text color alongside the text views.
     */
    public static class TingshuRankViewHolder extends BaseViewHolder {

        private ImageView coverView;
        private TextView nameView;
        private ImageView indexIconView;
        private TextView indexText;
        private TextView playNumText;
        private TextView allCountText;
        private TextView descText;
        private IconFontTextView playCountIcon;

        public TingshuRankViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.iv_item_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            indexIconView = itemView.findViewById(R.id.img_index);
            indexText = itemView.findViewById(R.id.text_index);
            playNumText = itemView.findViewById(R.id.text_play_num);
            allCountText = itemView.findViewById(R.id.text_all_count);
            descText = itemView.findViewById(R.id.tv_desc);
            playCountIcon = itemView.findViewById(R.id.text_playcount);
        }
    }

    public void setData(List<BookBean> items) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[70] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(items, this, 564).isSupported) {
            return;
        }
        // Stores the caller's list reference as is; a null list throws at size() in the log call,
        // before any rebind.
        this.items = items;
        Logger.debug(TAG, "setData " + items.size());
        // Rebinds every row, which also recomputes the rank markers, since they depend only on
        // position.
        notifyDataSetChanged();
    }
}
