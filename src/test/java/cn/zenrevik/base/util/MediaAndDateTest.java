/*
 * Checks SysMediaPlayHelper's singleton player against Robolectric's shadow MediaPlayer, and
 * DateChangeUtils' list of date-change callbacks. The shared callback appends one word per player
 * event to events. awaitEvents pumps the main looper until the expected count has arrived, so each
 * test compares the whole ordered list through its toString. The date test sends a time-changed
 * broadcast through the application and idles the looper so the receiver has run before the
 * assertion.
 */
package cn.zenrevik.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import cn.zenrevik.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaAndDateTest {
    /**
     * Holds the player events in arrival order; JUnit makes a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final SysMediaPlayHelper.PlayerCallback callback = new SysMediaPlayHelper.PlayerCallback() {
        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onError() {
            events.add("error");
        }
    };

    /** Runs the main looper until the player's callbacks have come or a few seconds have passed. */
    private void awaitEvents(int count) throws InterruptedException {
        // 500 rounds with a 10 ms sleep give roughly five seconds. The loop stops early once count
        // events exist, and a timeout shows up only as a wrong list in the following assertion.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void playAudioStartsThePlayerAndStopReleasesIt() throws Exception {
        String url = "http://127.0.0.1/tone.mp3";
        // Registers media info for exactly this data source (1000 ms long, 0 preparation delay) so
        // the shadow player can prepare it; the second test relies on the absence of such an
        // entry.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));

        SysMediaPlayHelper.INSTANCE.playAudio(url, App.getInstance(), callback);
        awaitEvents(1);

        assertEquals("[start]", events.toString());
        // The helper keeps its player in a static field named player, read here by reflection with
        // a null receiver; renaming that field or making it non-static breaks this test.
        Field playerField = SysMediaPlayHelper.class.getDeclaredField("player");
        playerField.setAccessible(true);
        MediaPlayer player = (MediaPlayer) playerField.get(null);
        assertTrue(player.isPlaying());

        SysMediaPlayHelper.INSTANCE.stopPlayAndRelease();
        // Idles after stopping so any posted work runs before the state is read; END is the shadow
        // state after release().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void playAudioOfAnUnknownSourceReportsAnError() throws Exception {
        // No media info was registered for this URL, so the shadow player fails and the callback
        // receives onError instead of onStart.
        SysMediaPlayHelper.INSTANCE.playAudio("http://127.0.0.1/missing.mp3", App.getInstance(), callback);
        awaitEvents(1);

        assertEquals("[error]", events.toString());
    }

    @Test
    public void dateChangeCallsEachCallbackOnce() {
        List<String> calls = new ArrayList<>();
        DateChangeUtils.DateChangeCallback first = () -> calls.add("first");
        // first is added twice but expected to be called once, so addCallback must ignore
        // duplicates; the expected [second, first] shows the most recently added callback runs
        // first.
        DateChangeUtils.INSTANCE.addCallback(first);
        DateChangeUtils.INSTANCE.addCallback(first);
        DateChangeUtils.INSTANCE.addCallback(() -> calls.add("second"));

        App.getInstance().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[second, first]", calls.toString());
    }
}
