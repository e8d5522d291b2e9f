/*
 * Robolectric checks of the download strategies that DownloadStrategyFactory picks for song, file,
 * play-cache and video tasks. Through fetch each test acts out the download: the strategy names
 * the temp and save paths, and the test writes four bytes to the temp path or leaves it absent.
 * Then onSuccess must move or copy those bytes, record the cached song file and register it with
 * MediaStore, or on failure do none of these. Checks read the file system,
 * DownloadFileUtils.findCachedFile, the content resolver's recorded inserts and the broadcasts
 * sent.
 */
package app.download.strategy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import cn.zenrevik.application.App;
import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.util.CacheDirs;
import cn.zenrevik.service.DownloadProxy;
import cn.zenrevik.unkeep.service.downloader.DownloadFileUtils;
import cn.zenrevik.unkeep.service.downloader.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadStrategyTest {
    /**
     * The bytes each test download writes; saved sizes below are measured against this length of
     * 4.
     */
    private static final byte[] DATA = {1, 2, 3, 4};

    /**
     * A song task for rid 42 at bitrate 320 in mp3; its name, artist, bitrate and format feed the
     * paths checked in the tests.
     */
    private DownloadTask songTask() {
        DownloadTask task = new DownloadTask();
        task.music = new Music();
        task.music.rid = 42;
        task.music.name = "Song";
        task.music.artist = "Singer";
        task.downType = DownloadProxy.DownType.SONG;
        task.bitrate = 320;
        task.format = "mp3";
        task.extra = new DownloadTask.Extra();
        task.extra.coverUrl = "c";
        return task;
    }

    /** The download itself: the strategy names the paths, the bytes land at the temp path. */
    private DownloadStrategy fetch(DownloadTask task, boolean writeTemp) throws Exception {
        DownloadStrategy strategy = DownloadStrategyFactory.createStrategy(task.downType);
        // Both paths go onto the task before onSuccess, which works from them.
        task.tempPath = strategy.getTempPath(task);
        task.savePath = strategy.getSavePath(task);
        if (writeTemp) {
            Files.write(new File(task.tempPath).toPath(), DATA);
        }
        return strategy;
    }

    private List<ShadowContentResolver.InsertStatement> inserts() {
        return shadowOf(App.getInstance().getContentResolver()).getInsertStatements();
    }

    @Test
    public void songEndsAtItsSavePathWithRecordAndMediaStoreEntry() throws Exception {
        DownloadTask task = songTask();
        DownloadStrategy strategy = fetch(task, true);
        // The temp name carries rid 42 and bitrate 320 in directory 7, while the save name joins
        // name and artist as Song-Singer plus the mp3 format in directory 2.
        assertEquals(CacheDirs.getDir(7) + "42.320.c.mp3.dat", task.tempPath);
        assertEquals(CacheDirs.getDir(2) + "Song-Singer.mp3", task.savePath);

        assertTrue(strategy.onSuccess(task));

        assertFalse(new File(task.tempPath).exists());
        byte[] saved = Files.readAllBytes(new File(task.savePath).toPath());
        // The saved song is the 4 data bytes followed by a 128-byte ID3v1 block, which starts with
        // TAG and then the title, so its length is 4 + 128 = 132.
        assertEquals(DATA.length + 128, saved.length);
        // Reading 7 bytes from offset 4 gives TAG followed by the 4-character title Song.
        assertEquals("TAGSong", new String(saved, DATA.length, 7, "UTF-8"));
        assertEquals(task.savePath, task.music.filePath);
        // The cache record found by rid 42 points at the save path, the same path set on the
        // music.
        assertEquals(task.savePath, DownloadFileUtils.findCachedFile(42, 0).path);
        ShadowContentResolver.InsertStatement insert = inserts().get(0);
        // The song is inserted into the external audio table with its path and the mp3 MIME type
        // audio/mpeg.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(task.savePath, values.getAsString("_data"));
        assertEquals("audio/mpeg", values.getAsString("mime_type"));
        // Like MediaProvider since Android 10, Robolectric's refuses "_data" from an app: the code
        // then announces the whole download folder.
        Intent broadcast = shadowOf(App.getInstance()).getBroadcastIntents().get(0);
        // The folder announced is directory 2, the one that holds the save path.
        assertEquals(Intent.ACTION_MEDIA_MOUNTED, broadcast.getAction());
        assertEquals(CacheDirs.getDir(2), broadcast.getDataString());
    }

    @Test
    public void fileEndsAtItsSavePath() throws Exception {
        DownloadTask task = new DownloadTask();
        task.downType = DownloadProxy.DownType.FILE;
        // A file task brings its own save path; the strategy only derives the temp path, which is
        // that path plus .dat.
        task.savePath = CacheDirs.getDir(2) + "update.apk";
        DownloadStrategy strategy = fetch(task, true);
        assertEquals(task.savePath + ".dat", task.tempPath);

        assertTrue(strategy.onSuccess(task));

        // The bytes arrive unchanged, with no tag block appended as there is for a song.
        assertArrayEquals(DATA, Files.readAllBytes(new File(task.savePath).toPath()));
        assertFalse(new File(task.tempPath).exists());
    }

    @Test
    public void failedSongDownloadLeavesNoFileRecordOrEntry() throws Exception {
        DownloadTask task = songTask();
        task.music.name = "Lost";
        // No temp bytes are written, so onSuccess has nothing to move and must report failure.
        DownloadStrategy strategy = fetch(task, false);

        assertFalse(strategy.onSuccess(task));

        // A failure leaves no saved file, no filePath on the music, no cache record and no
        // MediaStore insert.
        assertFalse(new File(task.savePath).exists());
        assertNull(task.music.filePath);
        assertNull(DownloadFileUtils.findCachedFile(42, 0));
        assertTrue(inserts().isEmpty());
    }

    @Test
    public void songDownloadAgainRemovesTheEarlierCopy() throws Exception {
        DownloadTask first = songTask();
        fetch(first, true).onSuccess(first);
        DownloadTask again = songTask();
        again.music.name = "Song (live)";
        // The same rid 42 is saved again under a new name, giving a different save path.
        fetch(again, true).onSuccess(again);

        // The second save deletes the first copy, and the record for rid 42 now points at the new
        // path.
        assertFalse(new File(first.savePath).exists());
        assertTrue(new File(again.savePath).exists());
        assertEquals(again.savePath, DownloadFileUtils.findCachedFile(42, 0).path);
    }

    @Test
    public void playCacheIsCopiedToItsSongPathAndEntered() throws Exception {
        DownloadTask task = songTask();
        task.downType = DownloadProxy.DownType.PLAY;
        DownloadStrategy strategy = fetch(task, true);
        // A play-cache task is saved in directory 7 as cache_42.320.mp3.song, built from the rid,
        // the bitrate and the format.
        assertEquals(CacheDirs.getDir(7) + "cache_42.320.mp3.song", task.savePath);

        assertTrue(strategy.onSuccess(task));

        assertTrue(new File(task.savePath).exists());
        assertFalse(new File(task.tempPath).exists());
        // The MediaStore insert carries the play-cache save path, not a path in the song folder.
        assertEquals(task.savePath, inserts().get(0).getContentValues().getAsString("_data"));
    }

    @Test
    public void videoMovesFromTheTempDirToTheVideoDir() throws Exception {
        DownloadTask task = songTask();
        task.downType = DownloadProxy.DownType.VIDEO;
        DownloadStrategy strategy = fetch(task, true);
        // The video file is named from rid 42 as 42_MP4.mp4 in directory 21, even though the
        // task's format is mp3.
        assertEquals(CacheDirs.getDir(21) + "42_MP4.mp4", task.savePath);

        assertTrue(strategy.onSuccess(task));

        // The bytes are moved unchanged and the temp file is gone afterwards.
        assertArrayEquals(DATA, Files.readAllBytes(new File(task.savePath).toPath()));
        assertFalse(new File(task.tempPath).exists());
    }
}
