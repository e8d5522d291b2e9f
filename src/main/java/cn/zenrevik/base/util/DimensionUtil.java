package cn.zenrevik.base.util;

import android.content.Context;

public class DimensionUtil {
    public static int getPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
