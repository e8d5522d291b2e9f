/*
 * Turns dimension resource ids into sizes, read from the given context's resources.
 */
package cn.zenrevik.base.util;

import android.content.Context;

/**
 * Reads dimension resources.
 */
public class DimensionUtil {

    public static float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }

    public static int getPixelSize(Context context, int dimenId) {
        // Rounds to whole pixels, and a nonzero size never rounds down to zero.
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
