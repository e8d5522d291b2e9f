/*
 * Robolectric checks of app-level helpers: the notification PendingIntents built by
 * IntentFactoryImpl, the key-value lines that the FPS, page-load and search loggers write to the
 * log, the ad timing recorder, and the default uncaught-exception handler in place once the app
 * has started. Log output is read back through ShadowLog, and lastLog keeps only the latest INFO
 * message for a tag, so each check sees what the call just before it logged. Tests that read logs
 * call ShadowLog.clear first, so that output from earlier tests cannot match.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.log.AdTimingRecorder;
import app.log.FpsLogger;
import app.log.PageLoadLog;
import app.log.SearchLogHelper;
import cn.zenrevik.base.log.SearchConvertItem;
import app.notify.IntentFactoryImpl;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.mod.notification.NotificationReceiver;
import s4.FpsStats;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    @Test
    public void notificationActionsReachTheReceiverAndTheLauncherCodeOpensMain() {
        IntentFactoryImpl factory = new IntentFactoryImpl();
        // Code 67335 maps to the next-track action, which is sent as a broadcast to
        // NotificationReceiver rather than to an activity.
        PendingIntent next = factory.createAction(67335, RuntimeEnvironment.getApplication());
        Intent sent = shadowOf(next).getSavedIntent();
        assertTrue(shadowOf(next).isBroadcastIntent());
        assertEquals("kuwo.musichd_car.next", sent.getAction());
        assertEquals(NotificationReceiver.class.getName(), sent.getComponent().getClassName());

        // Code 67333 gives an activity intent aimed at MainActivity instead of a broadcast.
        PendingIntent open = factory.createAction(67333, RuntimeEnvironment.getApplication());
        assertTrue(shadowOf(open).isActivityIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
        // A code the factory does not map, such as 1, yields null instead of a PendingIntent.
        assertNull(factory.createAction(1, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void fpsAndPageLoadLogsGoOutAsKeyValueLines() {
        ShadowLog.clear();
        // Frame times of 16, 16, 50 and 120 ms against a 1000/60 ≈ 16.67 ms budget: total 202,
        // average 202/4 = 50.5 shown as 50, max 120, the two 16 ms frames in miss0FrameCount, the
        // 50 ms frame in miss2FrameCount and the 120 ms frame in missAbove5FrameCount.
        FpsLogger.logFpsStats(new FpsStats("main", "frame", new long[]{16, 16, 50, 120}, 1000f / 60));
        PageLoadLog.logPageLoad(new PageLoadLog.Builder("home").setLoadTime(320).setRequestCount(2));
        String fps = lastLog("XPM_FPS");
        assertTrue(fps, fps.contains("SUBTYPE:frame|type:main|score:19|"));
        assertTrue(fps, fps.contains("maxTime:120|avgTime:50|miss0FrameCount:2|miss1FrameCount:0|miss2FrameCount:1"));
        assertTrue(fps, fps.contains("missAbove5FrameCount:1|totalTime:202"));
        String page = lastLog("PAGE_LOAD");
        assertTrue(page, page.contains("SUBTYPE:home") && page.contains("LOAD_TIME:320") && page.contains("REQUEST_COUNT:2"));

        Bundle search = new Bundle();
        search.putString("key", "周杰伦");
        // A bundle holding only a key is logged with FROM:active as its source.
        SearchLogHelper.handleSearchFrom(search);
        assertEquals("KEY:周杰伦|FROM:active", lastLog("SEARCH"));
        SearchConvertItem used = new SearchConvertItem();
        used.keyword = "周杰伦";
        used.position = 2;
        // The convert line pairs the keyword with the position of the result used, here 2.
        SearchLogHelper.logSearchConvert(used);
        assertEquals("KEY:周杰伦|POS:2", lastLog("SEARCH_CONVERT"));

        AdTimingRecorder ad = new AdTimingRecorder("splash");
        ad.recordAdInitStart();
        // Robolectric's SystemClock.sleep moves the test clock forward by exactly 40 ms, so the
        // measured init duration equals 40 exactly.
        SystemClock.sleep(40);
        ad.recordAdInitEnd();
        assertEquals(40, ad.getAdInitDuration());
        // Recording the init start and end does not by itself mark the ad as shown.
        assertFalse(ad.isAdShown());
    }

    @Test
    public void crashReportingStartsWithTheApp() {
        // The app start that Robolectric runs before the test must already have installed a
        // default handler.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler != null);
        ShadowLog.clear();
        Thread worker = new Thread("worker");
        try {
            // The handler is called directly for a thread that never ran, so no real thread dies;
            // a handler it chains to may rethrow, which is caught here.
            handler.uncaughtException(worker, new IllegalStateException("boom"));
        } catch (RuntimeException passedOn) {
            // the handler that was there before may throw it on
        }
        // The handler logs the throwable under the CrashModule tag, and the first entry carries
        // the exception passed in.
        assertEquals("boom", ShadowLog.getLogsForTag("CrashModule").get(0).throwable.getMessage());
    }

    /**
     * Returns the message of the last INFO entry for the tag, or null if there is none; other
     * priorities are skipped so that only the loggers' INFO lines count.
     */
    private static String lastLog(String tag) {
        String message = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == Log.INFO) {
                message = item.msg;
            }
        }
        return message;
    }
}
