/*
 * Robolectric checks that two animated drawables change between frames: after more advance calls
 * an ArcSpinner's arc grows and turns and its circle moves, and after updates a LineParticle's
 * line fades. Frames are compared through ShadowCanvas, which records each draw call with its
 * geometry and paint.
 */
package app.anim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import particles.LineParticle;

@RunWith(RobolectricTestRunner.class)
public class ArcSpinnerTest {

    /**
     * Each frame gets its own 100×100 canvas, so its shadow history holds only that frame's draws
     * and index 0 is the frame's first arc, circle or line.
     */
    private static Canvas frame() {
        return new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void spinnerAndParticleFramesChangeOverTime() {
        ArcSpinner spinner = new ArcSpinner(50, 50, 30, 0, 10, 180);
        Canvas first = frame();
        spinner.advance();
        spinner.draw(first, new Paint(), new Paint());
        // Ten more steps between the two frames give changes well beyond the 0.1 tolerance used
        // below.
        for (int i = 0; i < 10; i++) {
            spinner.advance();
        }
        Canvas later = frame();
        spinner.draw(later, new Paint(), new Paint());
        ShadowCanvas.ArcPaintHistoryEvent arc1 = shadowOf(first).getDrawnArc(0);
        ShadowCanvas.ArcPaintHistoryEvent arc2 = shadowOf(later).getDrawnArc(0);
        assertTrue(arc2.sweepAngle > arc1.sweepAngle);
        // The third argument is the tolerance, so the start angles must differ by more than 0.1
        // degrees.
        assertNotEquals(arc1.startAngle, arc2.startAngle, 0.1f);
        assertNotEquals(shadowOf(first).getDrawnCircle(0).centerX, shadowOf(later).getDrawnCircle(0).centerX, 0.1f);
        assertFalse(spinner.isFinished());

        LineParticle particle = new LineParticle(20);
        particle.init(0, 40, 80);
        Canvas start = frame();
        particle.draw(start, new Paint(), 0, 50);
        for (int i = 0; i < 8; i++) {
            particle.update(0, 50, 20);
        }
        Canvas faded = frame();
        particle.draw(faded, new Paint(), 0, 50);
        // The alpha is read from the paint recorded with each line, so a lower value after eight
        // updates shows the fade.
        assertTrue(shadowOf(faded).getDrawnLine(0).paint.getAlpha() < shadowOf(start).getDrawnLine(0).paint.getAlpha());
    }
}
