/*
 * Builds the pendant as a hidden frame at the bottom-end of the activity's content view. The image
 * and the click both use the first ad in AdManager's list at that moment, so they follow the list
 * as it changes. setPendantVisibility loads the image when showing, and release takes the frame
 * off the screen.
 */
package cn.zenrevik.mod.playcontrol;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import com.bumptech.glide.Glide;

import cn.zenrevik.commercialization.AdManager;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import u0.PendantAdInfo;

/**
 * The pendant: a small ad that hangs in the corner of the main screen. It shows the first pendant
 * ad that AdManager holds; a tap opens the ad's page.
 */
public class PendantView {
    private final Activity activity;
    private final FrameLayout root;
    private final ImageView content;

    public PendantView(Activity activity) {
        this.activity = activity;
        // The ad image is a square with this side in pixels.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.pendant_size);
        root = new FrameLayout(activity);
        root.setId(R.id.pendant_root);
        content = new ImageView(activity);
        content.setImageResource(R.drawable.pendant_placeholder);
        root.addView(content, new FrameLayout.LayoutParams(size, size));
        root.setVisibility(View.GONE);
        root.setOnClickListener(v -> {
            // Does nothing when there is no ad or the activity is not MainActivity.
            PendantAdInfo ad = firstAd();
            if (ad != null && activity instanceof MainActivity) {
                ((MainActivity) activity).openAdPage(ad.webUrl);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root, params);
    }

    private PendantAdInfo firstAd() {
        List<PendantAdInfo> ads = AdManager.getInstance().getPendantAds();
        return ads.isEmpty() ? null : ads.get(0);
    }

    /** VISIBLE or GONE for the whole pendant. */
    public void setPendantVisibility(int visibility) {
        PendantAdInfo ad = firstAd();
        // The image is fetched only when showing with a non-empty address; otherwise the last
        // image or the placeholder stays.
        if (visibility == View.VISIBLE && ad != null && ad.imgUrl != null && !ad.imgUrl.isEmpty()) {
            Glide.with(activity).load(ad.imgUrl).placeholder(R.drawable.pendant_placeholder).into(content);
        }
        root.setVisibility(visibility);
    }

    /** VISIBLE or INVISIBLE for the ad inside, which keeps its place. */
    public void setContentVisibility(int visibility) {
        content.setVisibility(visibility);
    }

    public void setPendantEnabled(boolean enabled) {
        // A disabled frame runs no click, so the ad page cannot open.
        root.setEnabled(enabled);
    }

    public void release() {
        ViewGroup parent = (ViewGroup) root.getParent();
        // After a first release the frame has no parent, so a second call does nothing.
        if (parent != null) {
            parent.removeView(root);
        }
    }
}
