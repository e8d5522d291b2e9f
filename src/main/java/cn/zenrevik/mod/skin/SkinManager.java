package cn.zenrevik.mod.skin;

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
}
