/*
 * Draws one faint white filled disc just outside the album cover instead of spectrum bars.
 * computeSize picks the cover size from the view size. Each drawSpectrum call only refreshes the
 * disc radius from that cover size, and drawBars paints the disc once that radius is positive.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import cn.zenrevik.base.util.DensityUtil;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

public class CircleDrawTask extends SpectrumDrawTask {

    private Paint circlePaint;

    public CircleDrawTask() {
        radiusPadding = DensityUtil.dp(2.0F);
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        // Alpha 11 of 255, roughly 4% opacity.
        circlePaint.setAlpha(11);
    }

    /**
     * Incoming data is ignored; this task has no bars to update.
     */
    @Override
    public synchronized void updateSpectrum(double[] spectrum) {
    }

    @Override
    public void drawSpectrum(double[] spectrum) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[35] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(spectrum, this, 287).isSupported) {
            return;
        }
        baseRadius = spectrumConfig.getHalfCoverSize() + radiusPadding;
    }

    @Override
    public void computeSize() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[41] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 331).isSupported) {
            return;
        }
        // Runs only while no cover size is set (below 1) and the view has a height, so a size set
        // once is kept.
        if (spectrumConfig != null && spectrumConfig.getHeight() > 0
                && spectrumConfig.getCoverSize() < 1) {
            float finalSize, minSize, maxSize;
            float rowSize = spectrumConfig.getHeight() * 0.92f;
            float columnSize = spectrumConfig.getMaxHeight() * 0.83f;
            // 固定占高比例
            float heightSize = spectrumConfig.getHeight() * 0.83f;

            float widthSize = spectrumConfig.getWidth() * 0.74f;

            // The result is the smallest of rowSize, columnSize and widthSize. For example, height
            // 600, max height 800 and width 1000 give 552, 664 and 740, so the cover is 552.
            minSize = columnSize < rowSize ? columnSize : rowSize;

            maxSize = minSize > widthSize ? widthSize : minSize;

            finalSize = maxSize > rowSize ? heightSize : maxSize;
            spectrumConfig.setCoverSize((int) finalSize);
        }
    }

    @Override
    public void drawBars(Canvas canvas) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[40] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(canvas, this, 327).isSupported) {
            return;
        }
        // baseRadius stays zero until the first drawSpectrum call, so nothing is drawn before data
        // arrives.
        if (baseRadius > 0) {
            canvas.drawCircle(spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight()
                    , baseRadius, circlePaint);
        }
    }

}
