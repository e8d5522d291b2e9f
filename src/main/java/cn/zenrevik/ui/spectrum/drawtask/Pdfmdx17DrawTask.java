/*
 * Draws three rotating arcs around the disk and ignores the band values. drawSpectrum builds the
 * spinners on first use from the current layout, advances each one every frame and restarts any
 * that finish; drawBars only draws them. updateLayout empties the list, so the next frame builds
 * the spinners again for the new centre and radius.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.anim.ArcSpinner;
import cn.zenrevik.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 光弧：三道弧线绕唱片旋转，不需要频谱数据
 */
public class Pdfmdx17DrawTask extends SpectrumDrawTask {

    private final List<ArcSpinner> spinners = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pdfmdx17DrawTask() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DensityUtil.dp(2));
        onColorChanged(currentColor);
    }

    @Override
    public void onColorChanged(int color) {
        arcPaint.setColor(color);
        dotPaint.setColor(color);
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        spinners.clear();
    }

    @Override
    public void drawSpectrum(double[] values) {
        if (spinners.isEmpty()) {
            for (int i = 0; i < 3; i++) {
                // Ring i sits dp(6 + 8i) outside the disk and starts at i × 120 degrees, so the
                // rings are dp(8) apart and evenly spread around the circle. For i = 2 the last
                // four arguments are dp(22), 240, 4 and 160.
                spinners.add(new ArcSpinner(spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight(),
                        baseRadius + DensityUtil.dp(6 + 8 * i), i * 120, 2 + i, 240 - 40 * i));
            }
        }
        // A spinner that has shrunk away starts again, turned a little further.
        for (ArcSpinner spinner : spinners) {
            spinner.advance();
            if (spinner.isFinished()) {
                // Radius, speed and end limit carry over and only the start angle moves; for
                // example 120 becomes 157.
                spinner.reset(spinner.radius, spinner.rotation + 37, spinner.speed, spinner.endLimit);
            }
        }
    }

    @Override
    public void drawBars(Canvas canvas) {
        for (ArcSpinner spinner : spinners) {
            spinner.draw(canvas, arcPaint, dotPaint);
        }
    }
}
