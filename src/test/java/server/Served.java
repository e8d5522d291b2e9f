/*
 * Test helper shared by the server-backed tests. start makes the content server once per JVM from
 * stubs/server/content.json and points UrlConfig at its base URL on every call. await polls a
 * condition while running main-looper work, so callbacks posted to the main thread can fire.
 */
package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.zenrevik.base.util.UrlConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Starts the content server stand-in once and points UrlConfig at it; waits for async replies. */
public final class Served {
    private static ContentServer server;

    public static String start() throws Exception {
        // Later calls reuse the same server and only set the host again.
        if (server == null) {
            server = new ContentServer(0, new File("stubs/server/content.json"));
        }
        UrlConfig.setHost(server.baseUrl());
        return server.baseUrl();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks every 5 ms for up to 10 seconds, idling the main looper each time so posted
        // callbacks run.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checked one last time, so the test fails with this message if the condition never became
        // true.
        assertTrue("no reply in time", done.getAsBoolean());
    }
}
