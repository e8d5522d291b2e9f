/*
 * Adds particles to the default radial bars. drawSpectrum stores the bars, creates 36 particles
 * when the list is empty and moves each one on. drawBars draws the bars, then the particles on top
 * in the bars' colour. updateLayout empties the list, so the next frame rebuilds the particles
 * with the new radii.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.zenrevik.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import particles.LineParticle;
import particles.Particle;

/**
 * 流光：径向线条之外，一圈线段粒子从唱片边缘向外飞出并渐隐
 */
public class Pdfmdx15DrawTask extends DefaultDrawTask {

    private final List<Particle> particles = new ArrayList<>();
    private final Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Factory hook called once for each of the 36 particles; subclasses override it to change the
     * particle's shape.
     */
    protected Particle createParticle() {
        return new LineParticle(DensityUtil.dp(6));
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        particles.clear();
    }

    @Override
    public void drawSpectrum(double[] values) {
        super.drawSpectrum(values);
        // Particles start at the disk edge, fade from there and restart at the view's short side.
        if (particles.isEmpty()) {
            // 36 particles 10 degrees apart go once round the full circle.
            for (int i = 0; i < 36; i++) {
                Particle particle = createParticle();
                particle.init(i * 10, baseRadius, baseRadius + spectrumConfig.getInnerRadius());
                particles.add(particle);
            }
        }
        for (Particle particle : particles) {
            particle.update(spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight(), baseRadius);
        }
    }

    @Override
    public void drawBars(Canvas canvas) {
        super.drawBars(canvas);
        // The colour is copied every frame, so a colour change on the bars reaches the particles
        // without being tracked here.
        particlePaint.setColor(barPaint.getColor());
        for (Particle particle : particles) {
            particle.draw(canvas, particlePaint, spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight());
        }
    }
}
