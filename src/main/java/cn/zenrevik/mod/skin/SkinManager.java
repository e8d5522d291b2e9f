package cn.zenrevik.mod.skin;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cn.zenrevik.application.App;

/**
 * The app's skin: colours and drawables are read from the app's own resources, which hold one skin.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }

    /** The deep (dark) skin is on while the system is in night mode. */
    public boolean isDeepSkin() {
        int night = App.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
