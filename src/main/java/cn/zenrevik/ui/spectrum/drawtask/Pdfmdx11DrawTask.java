/*
 * Adds to the default radial bars: a radial fade on each bar, a wide faint glow line under it, a
 * dot at its tip and a faint ring just outside the disk. applyColor sets every paint and the
 * gradient colours from one colour, at construction and on each colour change. drawBars builds the
 * shader and the ring, then the parent's loop calls drawBar once per bar.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import app.anim.FloatRect;
import cn.zenrevik.base.util.DensityUtil;

/**
 * 渐变柱：每条柱由内向外淡出，外面一层光晕，柱顶一个亮点，唱片边缘一圈光环
 */
public class Pdfmdx11DrawTask extends DefaultDrawTask {

    /**
     * The colour held while no colour was taken from the cover.
     */
    protected static final int NO_COLOR = DEFAULT_COLOR;
    protected int fillColor;
    protected int strokeColor;
    protected int[] gradientColors;
    protected final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pdfmdx11DrawTask() {
        barCount = 64;
        barPaint.setStrokeWidth(DensityUtil.dp(4));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(DensityUtil.dp(4));
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeWidth(DensityUtil.dp(8));
        haloPaint.setStyle(Paint.Style.STROKE);
        haloPaint.setStrokeWidth(DensityUtil.dp(10));
        applyColor(currentColor);
    }

    /**
     * getDominantColor goes through this method, so a subclass that overrides it changes the
     * colour taken from covers.
     */
    public int extractDominantColor(Bitmap bitmap) {
        return super.getDominantColor(bitmap);
    }

    @Override
    public int getDominantColor(Bitmap bmp) {
        return extractDominantColor(bmp);
    }

    @Override
    public void onColorChanged(int color) {
        applyColor(color);
    }

    public void applyColor(int baseColor) {
        fillColor = baseColor;
        strokeColor = baseColor;
        strokePaint.setColor(strokeColor);
        glowPaint.setColor(baseColor);
        // Alpha 50 and 25 out of 255 leave the glow and the halo mostly see-through. setAlpha has
        // to follow setColor, because setColor replaces the alpha as well.
        glowPaint.setAlpha(50);
        haloPaint.setColor(baseColor);
        haloPaint.setAlpha(25);
        // The three stops are the full colour, then the colour withAlpha gives for 0.5, then fully
        // transparent.
        gradientColors = new int[]{fillColor, withAlpha(0.5f, fillColor), Color.TRANSPARENT};
    }

    @Override
    public void drawBars(Canvas canvas) {
        if (bars == null) {
            return;
        }
        float cx = spectrumConfig.getHalfWidth();
        float cy = spectrumConfig.getHalfHeight();
        // The fill fades from the disk edge to transparent at the view's short side.
        float reach = baseRadius + Math.max(1, spectrumConfig.getInnerRadius());
        // Gradient stops are fractions of reach, so inner puts the full colour exactly at the disk
        // edge. With baseRadius 100 and inner radius 50, reach is 150 and the stops fall at about
        // 0.667, 0.833 and 1.
        float inner = baseRadius / reach;
        // The shader is rebuilt each frame, so it follows changes in the centre, the radius or the
        // colours.
        barPaint.setShader(new RadialGradient(cx, cy, reach, gradientColors,
                new float[]{inner, (inner + 1) / 2, 1}, Shader.TileMode.CLAMP));
        // A stroke is centred on its circle, so adding half the halo's width puts the halo's inner
        // edge on the disk edge.
        canvas.drawCircle(cx, cy, baseRadius + haloPaint.getStrokeWidth() / 2, haloPaint);
        super.drawBars(canvas);
    }

    @Override
    protected void drawBar(Canvas canvas, FloatRect bar, int index) {
        // The order sets the layering: the 8 dp glow goes down first, the 4 dp gradient bar sits
        // on it, and the round-capped 4 dp point marks the outer tip.
        canvas.drawLine(bar.getLeft(), bar.getTop(), bar.getRight(), bar.getBottom(), glowPaint);
        super.drawBar(canvas, bar, index);
        canvas.drawPoint(bar.getRight(), bar.getBottom(), strokePaint);
    }
}
