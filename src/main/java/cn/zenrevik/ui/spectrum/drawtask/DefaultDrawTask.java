/*
 * Draws the default spectrum. drawSpectrum stores each frame's band values in bars, and drawBars
 * later draws one line per band, outward from the disk edge, through the drawBar hook that
 * subclasses override to add to each line.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.anim.FloatRect;
import cn.zenrevik.base.util.DensityUtil;

/**
 * 默认样式：唱片外一圈径向线条，每条的长度跟随一个频段
 */
public class DefaultDrawTask extends SpectrumDrawTask {

    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The bars of the last frame, copied out of the reused array interpolateSpectrum returns.
     */
    protected double[] bars;

    public DefaultDrawTask() {
        radiusPadding = DensityUtil.dp(3);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(DensityUtil.dp(2));
        barPaint.setColor(currentColor);
    }

    @Override
    public void onColorChanged(int color) {
        barPaint.setColor(color);
    }

    @Override
    public void drawSpectrum(double[] values) {
        // The buffer is reused while the band count stays the same and replaced only when it
        // changes, so a copy never overruns it or leaves old values at the end.
        if (bars == null || bars.length != values.length) {
            bars = new double[values.length];
        }
        System.arraycopy(values, 0, bars, 0, values.length);
    }

    @Override
    public void drawBars(Canvas canvas) {
        if (bars == null) {
            return;
        }
        // Bar i points at i * 360 / count degrees; each sticks out at least 1 px.
        float step = 360f / bars.length;
        // With 64 bars the step is 5.625 degrees, so bar 16 lies 90 degrees from bar 0.
        for (int i = 0; i < bars.length; i++) {
            drawBar(canvas, createLineAt(baseRadius, baseRadius + Math.max(1, bars[i]), i * step), i);
        }
    }

    /**
     * Gets each bar as a line from the disk edge outward; the default draws it with barPaint
     * alone.
     */
    protected void drawBar(Canvas canvas, FloatRect bar, int index) {
        canvas.drawLine(bar.getLeft(), bar.getTop(), bar.getRight(), bar.getBottom(), barPaint);
    }
}
