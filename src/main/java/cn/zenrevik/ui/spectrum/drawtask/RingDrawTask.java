/*
 * Draws a ring spectrum in three layers. First a background image that eases towards a scale set
 * by the offset angle, then one gradient line per bin radiating outward from just beyond the
 * cover, then a white ring hugging the cover edge. Layout changes recompute the radii, load the
 * background once and clear the lines, so the next frame rebuilds them at the new radius. Line
 * creation and updates run inside the inherited updatePoints, and drawBars reads the same list
 * under the same class lock.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.appcompat.app.AppCompatActivity;

import bitmaputil.BitmapDecoder;

import cn.zenrevik.base.util.DensityUtil;
import cn.zenrevik.base.util.SafeMath;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import app.anim.FloatRect;

import java.util.ArrayList;

/**
 * 圆环
 */
public class RingDrawTask extends PointDrawTask<FloatRect> {

    private Paint linePaint, ringPaint;
    private float angleStep;
    private float ringRadius;
    private float ringWidth;
    /**
     * Animated background scale: currentScale steps toward targetScale by at most 0.05 per drawn
     * frame.
     */
    private float currentScale, targetScale;
    /**
     * Scaled to an exact size and placed at bitmapX/bitmapY so it sits centred in the view.
     */
    private Bitmap backgroundBitmap;
    private float bitmapX, bitmapY;

    @Override
    public void updateLayout() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[32] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 257).isSupported) {
            return;
        }
        if (spectrumConfig == null) {
            return;
        }
        super.updateLayout();
        // Lines start 7dp outside the cover edge. The ring's centre line sits half its 3.5dp
        // stroke outside the cover, so the ring's inner edge meets the cover.
        baseRadius = spectrumConfig.getHalfCoverSize() + radiusPadding;
        ringRadius = spectrumConfig.getHalfCoverSize() + ringWidth / 2f;
        loadBackground();
        // Vertical gradient from the top of the view to the bottom, applied to every line.
        linePaint.setShader(new LinearGradient(spectrumConfig.getHalfWidth(), 0, spectrumConfig.getHalfWidth(),
                spectrumConfig.getHeight(),
                Color.parseColor("#C23FFA"),
                Color.parseColor("#548BFF"), Shader.TileMode.CLAMP));
        // Clearing forces the next updatePoints to rebuild all lines with the new baseRadius.
        synchronized (RingDrawTask.class) {
            points.clear();
        }
    }

    /**
     * Decoded only once, while no bitmap exists, MainActivity is available and the view has a
     * size; at size 0 the later layout pass loads it. The bitmap is centred: width 1000 gives
     * size 762 and bitmapX = 119.
     */
    private void loadBackground() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[32] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 260).isSupported) {
            return;
        }
        AppCompatActivity activity = MainActivity.getInstance();
        int size = (int) (spectrumConfig.getWidth() * 0.76266664f);
        if (backgroundBitmap == null && activity != null && size > 0) {
            backgroundBitmap = BitmapDecoder.decodeSampledBitmap(activity.getResources(), R.drawable.dj_spectrum_bg, size, size);
            // Forces exactly size×size, which the centring offsets below assume.
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, size, size, false);
            float sizeF = spectrumConfig.getWidth() - size;
            bitmapX = sizeF / 2;
            sizeF = spectrumConfig.getHeight() - size;
            bitmapY = sizeF / 2;
        }
    }

    @Override
    public void setOffsetAngle(float offsetAngle) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[32] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(offsetAngle, this, 262).isSupported) {
            return;
        }
        super.setOffsetAngle(offsetAngle);
        // For example, offsetAngle 0.5 gives targetScale 0.95; this.offsetAngle is read after
        // super has set it. While currentScale is still zero, as on the first call, it jumps
        // straight to the target instead of growing from nothing.
        targetScale = 0.6f + this.offsetAngle * 0.7f;
        if (Math.abs(currentScale) < 0.000001f) {
            currentScale = targetScale;
        }
    }

    @Override
    public void initPaints() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[30] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 245).isSupported) {
            return;
        }
        // Runs from the PointDrawTask constructor, so barCount here is whatever the base class
        // holds by then. With 60 bars, the lines are 6° apart.
        angleStep = SafeMath.divideFloat(360f, barCount);
        points = new ArrayList<>(barCount);
        radiusPadding = DensityUtil.dp(7.0f);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setTextSize(28f);
        linePaint.setStrokeWidth(DensityUtil.dp(2.5f));
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringWidth = DensityUtil.dp(3.5f);
        ringPaint.setStrokeWidth(ringWidth);
    }

    @Override
    public void setPoint(FloatRect barPoint, double value, int index) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[31] >> 1 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{barPoint, value, index}, this, 250).isSupported) {
            return;
        }
        // The line's end radius is baseRadius plus twice the value, with values below 1 counted as
        // 1. Example: baseRadius 200 and value 30 put the end at 260, at angle angleStep × index.
        double scale = value < 1d ? 1d : value;
        setPolarPoint(barPoint, baseRadius + Math.abs(scale) * 2, angleStep * index);
    }

    @Override
    public FloatRect createPoint(double value, int index) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[30] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{value, index}, this, 247);
            if (result.isSupported) {
                return (FloatRect) result.result;
            }
        }
        double size = baseRadius + Math.abs(value) * 2;
        // Builds the line from the cover edge outward, then runs setPoint on it, the same call
        // updatePoints uses for existing lines.
        FloatRect barPoint = createLineAt(baseRadius, size, index * angleStep);
        setPoint(barPoint, value, index);
        return barPoint;
    }

    @Override
    public void drawBars(Canvas canvas) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[31] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(canvas, this, 254).isSupported) {
            return;
        }

        if (backgroundBitmap != null) {
            canvas.save();
            // Eases by 0.05 per frame and snaps once within 0.05. From 0.6 to 0.95 this takes
            // about seven frames: 0.65 through 0.9, then 0.95.
            if (currentScale < targetScale) {
                if (targetScale - currentScale > 0.05f) {
                    currentScale += 0.05f;
                } else {
                    currentScale = targetScale;
                }
            } else {
                if (currentScale - targetScale > 0.05f) {
                    currentScale -= 0.05f;
                } else {
                    currentScale = targetScale;
                }
            }
            // Scales around the view centre and restores afterwards, so only the background is
            // scaled, not the lines or the ring.
            canvas.scale(currentScale, currentScale, spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight());
            canvas.drawBitmap(backgroundBitmap, bitmapX, bitmapY, ringPaint);
            canvas.restore();
        }
        // Same monitor as updatePoints and updateLayout, so the list is not rebuilt or cleared
        // while lines are drawn.
        synchronized (RingDrawTask.class) {
            for (int i = 0; i < points.size(); i++) {
                FloatRect barPoint = points.get(i);
                canvas.drawLine(barPoint.getLeft(), barPoint.getTop(), barPoint.getRight(), barPoint.getBottom(), linePaint);
            }
        }
        canvas.drawCircle(spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight(), ringRadius, ringPaint);
    }

    /**
     * No per-bar work for this style.
     */
    @Override
    public void onBarUpdated(int index, double[] spectrum) {

    }

    /**
     * No end-of-frame work; updatePoints still calls this after every update or rebuild.
     */
    @Override
    public void onFrameEnd() {

    }

}
