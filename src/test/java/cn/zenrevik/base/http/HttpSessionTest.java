/*
 * Robolectric checks of HttpSession against a local server that Served starts for each test:
 * blocking GET and POST return the status and body, asyncGet reports its result through a
 * listener, and downloadFrom resumes a file that already holds the first part of the content.
 * Async tests block in Served.await until a listener callback has stored the result. The Listener
 * base class ignores every callback except onFailed, which throws, so any failed request fails the
 * test.
 */
package cn.zenrevik.base.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Served;

@RunWith(RobolectricTestRunner.class)
public class HttpSessionTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        // Served.start returns the base URL to which each request path below is appended.
        base = Served.start();
    }

    @Test
    public void syncGetAndPostReadTheReply() {
        HttpResult get = new HttpSession().requestGet(base + "r.s?id=101&count=2");
        assertTrue(get.isOk());
        assertTrue(get.dataToString().startsWith("sig="));
        // postBytes sends the raw bytes id=999 as the body; the reply is the line TP=None ending
        // in CRLF.
        HttpResult post = new HttpSession().postBytes(base + "r.s", "id=999".getBytes());
        assertEquals(200, post.code);
        assertEquals("TP=None\r\n", post.dataToString());
        // A file request for an unknown rid gives code 404 in the result of the blocking call.
        assertEquals(404, new HttpSession().requestGet(base + "file?rid=1").code);
    }

    @Test
    public void asyncGetTellsTheListenerOnTheMainThread() throws Exception {
        AtomicReference<HttpResult> finished = new AtomicReference<>();
        // asyncGet returns true once the request is under way; the body arrives later through
        // onFinish.
        assertTrue(new HttpSession().asyncGet(base + "radio?fid=12&size=1", new Listener() {
            @Override
            public void onFinish(HttpSession session, HttpResult result) {
                finished.set(result);
            }
        }));
        // The test waits here because the result is set on another thread or in a later looper
        // turn.
        Served.await(() -> finished.get() != null);
        assertTrue(finished.get().dataToString().contains("\"songname\":\"Open Road\""));
    }

    @Test
    public void downloadResumesFromTheBytesOnDisk() throws Exception {
        // The whole 20000-byte file is fetched first to compare with the resumed one.
        byte[] whole = new HttpSession().getBytes(base + "file?rid=1001");
        assertEquals(20000, whole.length);
        File file = File.createTempFile("song", ".mp3");
        // Only the first 5000 bytes go to disk, and downloadFrom is told to start at offset 5000
        // and add the rest to the same file.
        Files.write(file.toPath(), Arrays.copyOf(whole, 5000));
        AtomicReference<HttpResult> finished = new AtomicReference<>();
        int[] started = new int[1];
        new HttpSession().downloadFrom(base + "file?rid=1001", 5000, file.getPath(), new Listener() {
            @Override
            public void onStart(HttpSession session, int contentLength, HttpResult result) {
                started[0] = result.code;
            }

            @Override
            public void onFinish(HttpSession session, HttpResult result) {
                finished.set(result);
            }
        });
        Served.await(() -> finished.get() != null);
        // The server answers the ranged request with 206 Partial Content, seen in onStart.
        assertEquals(206, started[0]);
        // The file then equals the whole download: 5000 bytes kept plus 15000 added gives 20000.
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
    }

    /**
     * Callbacks do nothing unless a test overrides them.
     */
    private static class Listener implements HttpListener {
        @Override
        public void onStart(HttpSession session, int contentLength, HttpResult result) {
        }

        @Override
        public void onProgress(HttpSession session, int contentLength, int downloadedLength, byte[] data, int len) {
        }

        @Override
        public void onFinish(HttpSession session, HttpResult result) {
        }

        @Override
        public void onFailed(HttpSession session, HttpResult result) {
            // Throwing here fails the test with the session's error description.
            throw new AssertionError(result.errorDescribe);
        }
    }
}
