/*
 * Same outward-flying particles as its parent, but createParticle makes round particles instead of
 * line segments.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import particles.CircleParticle;
import particles.Particle;

/**
 * 气泡：与流光相同，粒子换成圆点
 */
public class Pdfmdx13DrawTask extends Pdfmdx15DrawTask {

    @Override
    protected Particle createParticle() {
        return new CircleParticle();
    }
}
