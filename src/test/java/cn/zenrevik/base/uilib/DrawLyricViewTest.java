/*
 * Robolectric checks of DrawLyricView against a song played through CacheCleaner's play control
 * and lyrics set on the LyricManager. ShadowMediaPlayer gives each song a length of 10 s, and time
 * moves on only when the main looper is idled. Each frame is drawn on a canvas whose drawText
 * override records the colour used for each text. The tests check which line is highlighted at a
 * given time, that a drag seeks to the line dragged to, that a line with two time tags is current
 * again at its second time, and that a word-timed line is drawn sung part first.
 */
package cn.zenrevik.base.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.zenrevik.mod.lyric.LyricsInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l1.CacheCleaner;
import manager.LyricManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DrawLyricViewTest {
    /** The colour each text line was drawn in. */
    private static Map<String, Integer> drawnColors(DrawLyricView view) {
        // Keeps the colour of the last drawText call for each text, so a text drawn twice in one
        // frame keeps its later colour.
        final Map<String, Integer> colors = new HashMap<>();
        view.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colors.put(text, paint.getColor());
            }
        });
        return colors;
    }

    private static void touch(DrawLyricView view, int action, float y) {
        // Sends one action at x 100 and the given y straight to the view's dispatch path.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    @Test
    public void highlightsTheLineSungNowAndDragSeeksToTheLineDraggedTo() {
        Uri song = Uri.parse("file:///song.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        CacheCleaner.getPlayControl().play(song);
        LyricManager.getLyricsMgr().setLyrics(LyricsInfo.parse("[00:01.00]first line\n[00:05.00]second line"));
        DrawLyricView view = new DrawLyricView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 400, 300);
        // The normal colour is white at alpha 0x99, and the current line is an opaque green.
        int normal = 0x99FFFFFF;
        int current = 0xFF31C27C;

        // After 2 s the position lies between 00:01 and 00:05, so the first line is current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Map<String, Integer> colors = drawnColors(view);
        assertEquals(current, (int) colors.get("first line"));
        assertEquals(normal, (int) colors.get("second line"));

        // Four more seconds put playback at about 6 s, past 00:05, so the second line takes over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        colors = drawnColors(view);
        assertEquals(normal, (int) colors.get("first line"));
        assertEquals(current, (int) colors.get("second line"));

        // dragging the lines up by more than a row from the first line seeks into the second
        CacheCleaner.getPlayControl().seek(2000);
        // Idling delivers the seek, so the view is back at the first line before the drag.
        shadowOf(Looper.getMainLooper()).idle();
        // A draw lays the lines out at 2 s before the touches are measured against them.
        drawnColors(view);
        touch(view, MotionEvent.ACTION_DOWN, 200);
        touch(view, MotionEvent.ACTION_MOVE, 190);
        // The finger moves from y 200 to 130, 70 px up in two steps, and is lifted there.
        touch(view, MotionEvent.ACTION_MOVE, 130);
        touch(view, MotionEvent.ACTION_UP, 130);
        shadowOf(Looper.getMainLooper()).idle();
        int seekedTo = CacheCleaner.getPlayControl().getCurrentPos();
        // Any position from 5000, the second line's time, to before the 10000 ms end counts as a
        // seek into the second line.
        assertTrue("seeked to " + seekedTo, seekedTo >= 5000 && seekedTo < 10000);

        // a line with two leading time tags is sung again at its second time, after the line between
        LyricManager.getLyricsMgr().setLyrics(LyricsInfo.parse("[00:01.00][00:07.00]first line\n[00:05.00]second line"));
        // Position 8 s is after the 00:07 tag, so the first line is current again even though the
        // 00:05 line lies between its two times.
        CacheCleaner.getPlayControl().seek(8000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        colors = drawnColors(view);
        assertEquals(current, (int) colors.get("first line"));
        assertEquals(normal, (int) colors.get("second line"));
        // Each test releases its view when it is done with it.
        view.release();
    }

    @Test
    public void aWordTimedLineIsDrawnSungPartHighlightedThenTheRest() {
        Uri song = Uri.parse("file:///words.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), song),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        CacheCleaner.getPlayControl().play(song);
        // The word one starts at 1 s and two at 3 s, so at 2 s only the first word has been sung.
        LyricManager.getLyricsMgr().setLyrics(LyricsInfo.parse("[00:01.00]<00:01.00>one <00:03.00>two\n[00:05.00]next"));
        DrawLyricView view = new DrawLyricView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 400, 300);
        final List<Integer> colors = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        view.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals("one two")) {
                    colors.add(paint.getColor());
                }
            }
        });
        // The line is drawn twice: first in the current colour for the sung part, then in the
        // normal colour for the rest.
        assertEquals(Arrays.asList(0xFF31C27C, 0x99FFFFFF), colors);
        view.release();
    }
}
