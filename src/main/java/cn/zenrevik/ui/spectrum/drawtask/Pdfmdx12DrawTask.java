/*
 * Draws one Sparkline per band around the disk, each sized from that band's stored value every
 * frame. The sparkline array is built on the first draw and rebuilt whenever the band count
 * changes.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Canvas;

import app.anim.Sparkline;

/**
 * 火花：每个频段一条火花线，越长的线尾部散出越多的火星
 */
public class Pdfmdx12DrawTask extends DefaultDrawTask {

    private Sparkline[] sparks;

    public Pdfmdx12DrawTask() {
        barCount = 48;
    }

    @Override
    public void drawBars(Canvas canvas) {
        if (bars == null) {
            return;
        }
        if (sparks == null || sparks.length != bars.length) {
            // Lines are spread evenly by angle; with 48 bands they sit 7.5 degrees apart.
            sparks = new Sparkline[bars.length];
            for (int i = 0; i < bars.length; i++) {
                sparks[i] = new Sparkline(i * 360f / bars.length, 15);
            }
        }
        // A spark centred at baseRadius + length / 2 runs outward from the disk edge.
        for (int i = 0; i < bars.length; i++) {
            sparks[i].setLength(bars[i]);
            sparks[i].draw(canvas, barPaint, baseRadius + (float) Math.max(1, bars[i]) / 2,
                    spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight());
        }
    }
}
