/*
 * Derives a softened spectrum colour from an album cover with the AndroidX Palette library and
 * applies it to the inherited stroke, glow, halo and gradient paints. A dominantColor already set
 * takes priority in both methods. A null or recycled bitmap, or any exception while reading the
 * palette, yields NO_COLOR instead of propagating.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

import cn.zenrevik.base.log.Logger2;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.List;

public class PaletteDrawTask extends Pdfmdx11DrawTask {

    @Override
    public int extractDominantColor(Bitmap bitmap) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[23] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(bitmap, this, 191);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A colour already held in dominantColor is returned without examining the bitmap.
        if (dominantColor != NO_COLOR) {
            return dominantColor;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            Logger2.log("getColor", "--getColor---bmp is " + ((bitmap == null) ? "null" : " Recycled:" + bitmap.isRecycled()));
            return NO_COLOR;
        }
        try {
            Palette palette = Palette.from(bitmap).generate();

            if (palette == null) {
                return NO_COLOR;
            }
            // Fallback order is dominant, muted, vibrant, then the first non-null swatch in the
            // list.
            Palette.Swatch dominant = palette.getDominantSwatch();
            if (dominant == null) {
                dominant = palette.getMutedSwatch();
            }
            if (dominant == null) {
                dominant = palette.getVibrantSwatch();
            }
            if (dominant == null) {
                List<Palette.Swatch> swatches = palette.getSwatches();
                for (Palette.Swatch swatch : swatches) {
                    if (swatch != null) {
                        dominant = swatch;
                        break;
                    }
                }
            }
            if (dominant == null) {
                Logger2.log("getColor", "--getColor---swatch is null");
                return NO_COLOR;
            }
            float[] hsv = new float[3];
            Color.colorToHSV(dominant.getRgb(), hsv);

            // Saturation below 0.02 becomes exactly zero, so grey covers stay grey. Otherwise
            // 0.02..1 maps to about 0.093..0.71; for example 0.5 gives 0.395. Brightness maps 0..1
            // to 0.65..0.87, so the result is never dark; 0.5 gives 0.76.
            float s = hsv[1];
            if (s < 0.02f) {
                hsv[1] = 0.00f;
            } else {
                hsv[1] = 0.08f + s * 0.63f;
            }
            float v = hsv[2];
            hsv[2] = 0.65f + v * 0.22f;
            int color = Color.HSVToColor(hsv);
            return color;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("getColor", "--getColor---exception:" + e.getMessage());
        }
        return NO_COLOR;
    }

    // 应用基于主色调的颜色
    @Override
    public void applyColor(int baseColor) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[25] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(baseColor, this, 202).isSupported) {
            return;
        }
        // With a known dominant colour, fill and stroke both use it unchanged; otherwise each is
        // an HSV adjustment of baseColor with its own factors.
        if (dominantColor != NO_COLOR) {
            fillColor = dominantColor;
            strokeColor = dominantColor;
        } else {
            fillColor = applyHsvAdjust(baseColor, 0.4f, 0.7f);
            strokeColor = applyHsvAdjust(baseColor, 0.35f, 1f);
        }

        strokePaint.setColor(strokeColor);

        // Glow and halo always follow baseColor, at alpha 50 and 25 of 255.
        glowPaint.setColor(baseColor);
        glowPaint.setAlpha(50);

        haloPaint.setColor(baseColor);
        haloPaint.setAlpha(25);

        // The gradient runs from the full fill colour through 90% alpha to transparent.
        gradientColors = new int[]{
                fillColor,
                withAlpha(0.9f, fillColor),
                Color.TRANSPARENT
        };
    }

}
