/*
 * Checks that the spectrum view draws bars whose lengths rise with rising FFT data in two styles,
 * that a cover bitmap given before layout ends up as a shader on the last circle drawn, and that a
 * ring style draws its background once laid out. drawnFrame configures a view, feeds one rising
 * ramp, runs queued main-looper tasks and then draws into an off-screen canvas whose Robolectric
 * shadow records every line and circle. bars turns that record into line lengths for the
 * assertions. SpectrumUtils.getSpectrum is also checked directly for the levels it derives from
 * FFT output.
 */
package cn.zenrevik.ui.spectrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import cn.zenrevik.kwmusiccar.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SpectrumViewTest {

    /** One frame of the style drawn from rising FFT data; cover, when given, is set before layout. */
    private static ShadowCanvas drawnFrame(String style, Bitmap cover) {
        SpectrumView view = new SpectrumView(RuntimeEnvironment.getApplication(), null);
        view.threadType = 1;
        SpectrumConfig config = new SpectrumConfig();
        config.setStyleKey(style);
        config.setLabel("cover");
        view.setConfig(config);
        if (cover != null) {
            view.setBitmap(cover, true);
        }
        // The cover is set before this layout call, so the test covers a cover that arrives before
        // the view has a size.
        view.layout(0, 0, 400, 300);
        view.resumeRendering();
        // A ramp from 0 up to 127/128, for example fft[64] = 0.5, so every later bin is higher
        // than every earlier one.
        double[] fft = new double[128];
        for (int i = 0; i < fft.length; i++) {
            fft[i] = i / 128.0;
        }
        view.setSpectrumData(fft);
        // Runs ten queued main-looper tasks so the work posted by resumeRendering and
        // setSpectrumData can run before the frame is drawn.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        view.invalidated = true;
        view.draw(canvas);
        // The shadow keeps the recorded drawing history after the view is released, so the result
        // can still be read.
        view.release();
        return shadowOf(canvas);
    }

    /** Lengths of every stride-th line drawn, from offset. */
    private static float[] bars(ShadowCanvas drawn, int stride, int offset) {
        // Ceiling division gives the number of lines from offset onward when every stride-th one
        // is taken; with 129 lines, stride 2 and offset 1 this is (129 - 1 + 1) / 2 = 64.
        float[] bars = new float[(drawn.getLinePaintHistoryCount() - offset + stride - 1) / stride];
        for (int i = 0; i < bars.length; i++) {
            ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(offset + i * stride);
            // The length is taken with hypot, so a bar counts the same whatever direction it is
            // drawn in.
            bars[i] = (float) Math.hypot(line.stopX - line.startX, line.stopY - line.startY);
        }
        return bars;
    }

    @Test
    public void barsFollowTheFftDataInTwoStyles() {
        // With stride 1 and offset 0 every recorded line is a bar: one line per FFT value, growing
        // from bar 20 to 60 to 100.
        float[] lines = bars(drawnFrame("pdfmdx14", null), 1, 0);
        assertEquals(128, lines.length);
        assertTrue(lines[100] > lines[60] && lines[60] > lines[20]);

        // In this style only every second line from index 1 is a bar, which gives 64 bars for the
        // 128 values.
        float[] gradientBars = bars(drawnFrame("pdfmdx11", null), 2, 1);
        assertEquals(64, gradientBars.length);
        assertTrue(gradientBars[50] > gradientBars[30] && gradientBars[30] > gradientBars[10]);

        // the FFT output's levels: a bin at full scale is the highest level, 1
        double[] fft = new double[1024];
        // A bin at 32768 gives level 1 at index 1, and a bin a tenth of that gives 0.8 at index 2,
        // so level k is read from fft[2k].
        fft[2] = 32768;
        fft[4] = 3276.8;
        double[] levels = SpectrumUtils.getSpectrum(fft);
        assertEquals(1, levels[1], 1e-9);
        assertEquals(0.8, levels[2], 1e-6);
    }

    @Test
    public void aFixedColourCoverGivenBeforeLayoutIsDrawnOnTheDisk() {
        ShadowCanvas drawn = drawnFrame("pdfmdx14", Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        // The last circle drawn must carry a shader, which is how the cover bitmap reaches the
        // disk.
        assertNotNull(drawn.getDrawnCircle(drawn.getCirclePaintHistoryCount() - 1).paint.getShader());
    }

    @Test
    public void ringStyleBoundBeforeLayoutDrawsItsBackgroundOnceLaidOut() {
        // The app's main activity is set up before the frame is drawn, and the canvas description
        // must then name the dj_spectrum_bg resource.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(drawnFrame("10000", null).getDescription().contains("dj_spectrum_bg"));
    }
}
