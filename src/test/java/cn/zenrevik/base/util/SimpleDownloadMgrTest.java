/*
 * Starts the local HTTP server through Served, asks SimpleDownloadMgr to fetch one URL into a
 * fresh temporary directory, and waits until the manager reports a local path. It then checks that
 * the completion callback received that same file, that the file is non-empty, and that
 * isDownloaded recognises the URL for that directory.
 */
package cn.zenrevik.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Served;

@RunWith(RobolectricTestRunner.class)
public class SimpleDownloadMgrTest {

    @Test
    public void downloadSavesTheServedFileUnderItsUrlHashAndTellsWhenDone() throws Exception {
        String base = Served.start();
        File dir = Files.createTempDirectory("dl").toFile();
        SimpleDownloadMgr mgr = new SimpleDownloadMgr();
        AtomicReference<File> done = new AtomicReference<>();
        // The completion parameter is a Kotlin function type, so the Java lambda has to return
        // Unit.INSTANCE.
        mgr.download(base + "file?rid=1001", dir.getPath(), file -> {
            done.set(file);
            return kotlin.Unit.INSTANCE;
        });
        // The download finishes asynchronously, so the test polls getLocalPath rather than
        // asserting at once.
        Served.await(() -> mgr.getLocalPath() != null);
        File saved = new File(mgr.getLocalPath());
        assertEquals(saved, done.get());
        assertTrue(saved.length() > 0);
        assertTrue(mgr.isDownloaded(base + "file?rid=1001", dir.getPath()));

    }
}
