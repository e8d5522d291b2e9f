/*
 * Draws up to 24 flakes that drift out from the disk edge, ignoring the band values. Each
 * drawSpectrum call adds one new flake until there are 24, updates all of them and restarts dead
 * ones at the disk edge at a new random angle. drawBars only draws them.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.anim.Flake;

import java.util.ArrayList;
import java.util.List;

/**
 * 飞絮：小方片从唱片边缘翻转着飘出并淡去，不需要频谱数据
 */
public class Pdfmdx18DrawTask extends SpectrumDrawTask {

    private static final int MAX_FLAKES = 24;
    private final List<Flake> flakes = new ArrayList<>();
    /**
     * One Camera and one Matrix are shared by all the flakes and reused on every draw, rather than
     * made per flake.
     */
    private final Camera flakeCamera = new Camera();
    private final Matrix flakeMatrix = new Matrix();
    private final Paint flakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pdfmdx18DrawTask() {
        flakePaint.setColor(currentColor);
    }

    @Override
    public void onColorChanged(int color) {
        flakePaint.setColor(color);
    }

    @Override
    public void drawSpectrum(double[] values) {
        float cx = spectrumConfig.getHalfWidth();
        float cy = spectrumConfig.getHalfHeight();
        // The outer limit given to each flake is the disk edge plus the view's inner radius.
        float outer = baseRadius + spectrumConfig.getInnerRadius();
        if (flakes.size() < MAX_FLAKES) {
            // One flake is added per frame, so all 24 appear only after 24 frames.
            // random.nextInt(360) gives a whole-degree angle from 0 to 359.
            flakes.add(new Flake(baseRadius, random.nextInt(360)));
        }
        for (Flake flake : flakes) {
            flake.update(cx, cy, outer);
            if (flake.isDead()) {
                flake.reset(cx, cy, baseRadius, random.nextInt(360));
            }
        }
    }

    @Override
    public void drawBars(Canvas canvas) {
        for (Flake flake : flakes) {
            flake.draw(canvas, flakeCamera, flakeMatrix, flakePaint);
        }
    }
}
