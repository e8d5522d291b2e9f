package cn.zenrevik.base.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import cn.zenrevik.mod.skin.SkinManager;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * 设置View的属性
 */
public class ViewPropertyUtils {

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        // 热修复代理：开关打开且已被代理时直接返回
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[788] >> 5) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{listener, views}, null, 6310).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view != null && listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setVisibility(int visibility, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[793] >> 2) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{visibility, views}, null, 6347).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setEnabled(boolean enabled, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[794] >> 3) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{enabled, views}, null, 6356).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    public static void setText(CharSequence text, TextView... textViews) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[791] >> 2) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{text, textViews}, null, 6331).isSupported) {
            return;
        }
        if (textViews.length == 0) {
            return;
        }
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    public static void setTextRes(int textRes, TextView... textViews) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[790] >> 5) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{textRes, textViews}, null, 6326).isSupported) {
            return;
        }
        if (textViews.length == 0) {
            return;
        }
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setText(textRes);
            }
        }
    }

    public static void setTextColor(@ColorInt int textColor, TextView... textViews) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[789] >> 6) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{textColor, textViews}, null, 6319).isSupported) {
            return;
        }
        if (textViews.length == 0) {
            return;
        }
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTextColor(textColor);
            }
        }
    }

    public static void setHintTextColor(@ColorInt int hintTextColor, TextView... textViews) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[790] >> 2) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{hintTextColor, textViews}, null, 6323).isSupported) {
            return;
        }
        if (textViews.length == 0) {
            return;
        }
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setHintTextColor(hintTextColor);
            }
        }
    }

    public static void setImageResource(int imageResourceId, ImageView... imageViews) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[794] >> 0) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{imageResourceId, imageViews}, null, 6353).isSupported) {
            return;
        }
        if (imageViews.length == 0) {
            return;
        }
        for (ImageView imageView : imageViews) {
            if (imageView != null) {
                imageView.setImageResource(imageResourceId);
            }
        }
    }

    public static void setImageDrawable(Drawable drawable, ImageView... imageViews) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[791] >> 4) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{drawable, imageViews}, null, 6333).isSupported) {
            return;
        }
        if (imageViews.length == 0) {
            return;
        }
        for (ImageView imageView : imageViews) {
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public static void setImageBitmap(Bitmap bitmap, ImageView... imageViews) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[793] >> 5) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{bitmap, imageViews}, null, 6350).isSupported) {
            return;
        }
        if (imageViews.length == 0) {
            return;
        }
        for (ImageView imageView : imageViews) {
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public static void setBackgroundDrawable(Drawable background, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[792] >> 4) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{background, views}, null, 6341).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setBackground(background);
            }
        }
    }

    public static void setBackgroundColor(int color, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[792] >> 2) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{color, views}, null, 6339).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    public static void setBackgroundResource(int resid, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[795] >> 3) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{resid, views}, null, 6364).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setBackgroundResource(resid);
            }
        }
    }

    public static void setLayoutParams(ViewGroup.LayoutParams params, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[789] >> 1) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{params, views}, null, 6314).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view != null && params != null) {
                view.setLayoutParams(params);
            }
        }
    }

    public static void setBackgroundSkin(int resId, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[792] >> 7) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{resId, views}, null, 6344).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setBackground(SkinManager.getInstance().getDrawable(resId));
            }
        }
    }

    public static void setImageSkin(int resId, ImageView... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[791] >> 7) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{resId, views}, null, 6336).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }

        for (ImageView view : views) {
            if (view != null) {
                view.setImageDrawable(SkinManager.getInstance().getDrawable(resId));
            }
        }
    }

    public static void setIncludeFontPadding2(boolean include, View... views) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[794] >> 6) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{include, views}, null, 6359).isSupported) {
            return;
        }
        if (views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view instanceof TextView) {
                ((TextView) view).setIncludeFontPadding(include);
            }
        }
    }

    public static void setBoldText(boolean bold, TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.getPaint().setFakeBoldText(bold);
                textView.invalidate();
            }
        }
    }
}
