/*
 * Binds a list of BookBean entries to RecyclerView rows that each show a name and a rounded cover
 * image. setData replaces the backing list and forces a full rebind. getItemCount and getItem read
 * that list, onCreateViewHolder inflates item_artist into a TingshuArtistViewHolder, and
 * onBindViewHolder fills that holder with the item at its position. Every overridden or public
 * method runs a SwordProxy switch check before its own body.
 */
package cn.zenrevik.tingshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zenrevik.base.imageloader.glide.KwRequestOptions;
import cn.zenrevik.base.imageloader.glide.RoundedCornerTransform;
import cn.zenrevik.base.log.Logger;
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

public class TingshuArtistAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "h";

    /**
     * Starts as an empty list, so getItemCount is 0 and nothing binds before setData runs.
     */
    private List<BookBean> items = new ArrayList<>();

    private KwRequestOptions requestOptions;

    public TingshuArtistAdapter(Fragment fragment) {
        super(fragment);
        Context context = fragment.getContext();
        int cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.x12);

        // Built once and reused by every bind: the loading drawable serves as both placeholder and
        // error image, and covers are clipped to corners of the pixel radius read just above.
        requestOptions = ActivityLifecycleHelper.requestOptions().placeholder(R.drawable.lyric_cover_loading)
                .error(R.drawable.lyric_cover_loading).transform(new RoundedCornerTransform(
                        context, cornerRadius));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // This check is shared by all the methods here: with a non-null switch array and this bit
        // set, the proxy gets the arguments, and if it reports the call as supported, the rest of
        // the method is skipped.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[72] >> 2 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{holder, position}, this, 579).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position);
        // The cast relies on onCreateViewHolder only ever creating TingshuArtistViewHolder.
        TingshuArtistViewHolder viewHolder = (TingshuArtistViewHolder) holder;
        BookBean item = getItem(position);

        ImageView imageView = viewHolder.coverView;
        viewHolder.artistNameView.setText(item.mName);
        // The color is chosen on every bind, so a recycled row picks up whichever skin is current:
        // deep_text_c1 under the deep skin, shallow_text_c1 otherwise.
        if (SkinManager.getInstance().isDeepSkin()) {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    viewHolder.artistNameView);
        } else {
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    viewHolder.artistNameView);
        }
        String imgUrl = item.mImgUrl;
        // Requests the cover for mImgUrl into this row's ImageView, reusing the options built in
        // the constructor.
        ActivityLifecycleHelper.with(fragment).load(imgUrl).apply(requestOptions).into(imageView);
    }


    @Override
    public BookBean getItem(int position) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[68] >> 6 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(position, this, 551);
            if (proxyOneArg.isSupported) {
                return (BookBean) proxyOneArg.result;
            }
        }
        // List.get throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return items.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[69] >> 1 & 1) > 0) {
            SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{parent, viewType}, this, 554);
            if (proxyMoreArgs.isSupported) {
                return (BaseViewHolder) proxyMoreArgs.result;
            }
        }
        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        View itemView = LayoutInflater.from(KwApp.getAppContext()).inflate(R.layout.item_artist, parent, false);
        return new TingshuArtistViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[69] >> 0 & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(null, this, 553);
            if (proxyOneArg.isSupported) {
                return ((Integer) proxyOneArg.result).intValue();
            }
        }
        return items.size();
    }

    public static class TingshuArtistViewHolder extends BaseViewHolder {

        private ImageView coverView;
        private TextView artistNameView;

        public TingshuArtistViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.iv_item_cover);
            artistNameView = itemView.findViewById(R.id.tv_artist);
        }
    }

    public void setData(List<BookBean> items) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[72] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(items, this, 583).isSupported) {
            return;
        }
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // only after the next notify; a null list throws at size() in the log line.
        this.items = items;
        Logger.debug(TAG, "setData " + items.size());
        // Rebinds every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }
}
