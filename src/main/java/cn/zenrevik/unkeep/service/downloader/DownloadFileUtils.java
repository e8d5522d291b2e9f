/*
 * Finishes a download on disk: it moves or copies the temp file to its save path, optionally
 * xor-ing the bytes with a key, and appends an ID3v1 tag. Moving tries a rename first and falls
 * back to copying and deleting; both routes pass through prepareSave, which makes the folder and
 * removes an old save file. The download record in ConfigManager maps a song id to "bitrate|path",
 * written by saveDownloadRecord and read back by findCachedFile.
 */
package cn.zenrevik.unkeep.service.downloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.CacheDirs;
import cn.zenrevik.unkeep.base.bean.EncryptInfo;

/**
 * File steps of a finished download (move, copy, encrypt, tag) and the download record: for each
 * song id the bitrate and path of its saved file.
 */
public class DownloadFileUtils {
    private static final String TAG = "DownloadFileUtils";
    /**
     * Config section of the download record; each key is a song id as text.
     */
    private static final String RECORD = "download_record";

    public static class CachedFile {
        public String path;
        public int bitrate;
    }

    public static boolean isCacheTempPath(String path) {
        // A null path gives false rather than throwing.
        return path != null && path.startsWith(CacheDirs.getDir(7));
    }

    /** Whether the temp file's folder lets it be renamed away. */
    public static boolean canMoveDirectly(String tempPath) {
        // getAbsoluteFile first, so a bare relative name such as "a.mp3" still has a parent to
        // check.
        File parent = new File(tempPath).getAbsoluteFile().getParentFile();
        return parent != null && parent.canWrite();
    }

    public static boolean moveTempFile2SavePath(String tempPath, String savePath) {
        File temp = new File(tempPath);
        // Same path: nothing to move, and success only if the file is there.
        if (tempPath.equals(savePath)) {
            return temp.isFile();
        }
        File save = prepareSave(temp, savePath);
        // renameTo can fail, for example across file systems, so a failed rename falls back to
        // copy and delete; prepareSave has already removed any old file at the target.
        return save != null && (temp.renameTo(save) || moveTempFile2SavePathByCopy(tempPath, savePath));
    }

    public static boolean moveTempFile2SavePathByCopy(String tempPath, String savePath) {
        boolean success = copyTempFile2SavePath(tempPath, savePath);
        // The temp file is deleted only after a full copy, and not when both paths are the same,
        // since that would remove the only copy.
        if (success && !tempPath.equals(savePath)) {
            deleteTempFile(tempPath);
        }
        return success;
    }

    public static boolean copyTempFile2SavePath(String tempPath, String savePath) {
        return tempPath.equals(savePath) ? new File(tempPath).isFile() : copy(tempPath, savePath, null);
    }

    /** Writes the temp file to savePath with each byte xor-ed with the key's bytes in turn. */
    public static boolean encryptToKwm(String tempPath, String savePath, EncryptInfo info, String key, Music music, int bitrate) {
        // The key's UTF-8 bytes feed copy's xor; xor-ing the result again with the same key from
        // its first byte gives back the original bytes.
        return copy(tempPath, savePath, key.getBytes(StandardCharsets.UTF_8));
    }

    public static void deleteTempFile(String tempPath) {
        if (tempPath != null) {
            new File(tempPath).delete();
        }
    }

    /** Appends an ID3v1 tag with the song's title, artist and album, unless the file ends in one. */
    public static void attachMusicInfo(String path, Music music) {
        // Missing path, song or file: nothing is written.
        if (path == null || music == null || !new File(path).isFile()) {
            return;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            byte[] tag = new byte[128];
            // A file under 128 bytes cannot already end in a tag, so the check is skipped and one
            // is appended.
            if (file.length() >= 128) {
                file.seek(file.length() - 128);
                file.readFully(tag, 0, 3);
                // The last 128 bytes starting with TAG mark an ID3v1 tag, so calling this twice
                // leaves the file as it was after the first call.
                if (tag[0] == 'T' && tag[1] == 'A' && tag[2] == 'G') {
                    return;
                }
            }
            // ID3v1 layout: TAG at 0, title at 3, artist at 33, album at 63, each at most 30
            // bytes; bytes not filled stay zero.
            putField(tag, 0, "TAG", 3);
            putField(tag, 3, music.name, 30);
            putField(tag, 33, music.artist, 30);
            putField(tag, 63, music.album, 30);
            // The last byte is the ID3v1 genre; 0xff is its value for none.
            tag[127] = (byte) 0xff;
            file.seek(file.length());
            file.write(tag);
        } catch (Exception e) {
            // Errors are only logged, so the caller gets no sign that the tag was not written.
            Logger.error(TAG, "attachMusicInfo " + path + ": " + e.getMessage());
        }
    }

    public static CachedFile findCachedFile(long rid, int minBitrate) {
        String record = ConfigManager.getString(RECORD, String.valueOf(rid), null);
        if (record == null) {
            return null;
        }
        // A record "320|/music/a.mp3" gives bitrate 320 and path /music/a.mp3; the first bar
        // splits, so any later bar stays in the path.
        int bar = record.indexOf('|');
        CachedFile cachedFile = new CachedFile();
        cachedFile.bitrate = Integer.parseInt(record.substring(0, bar));
        cachedFile.path = record.substring(bar + 1);
        // Used only when the bitrate reaches minBitrate and the file still exists, e.g. a 128
        // record asked for 320 gives null; the record itself is left in place.
        return cachedFile.bitrate >= minBitrate && new File(cachedFile.path).exists() ? cachedFile : null;
    }

    public static void clearCacheRecord(long rid) {
        ConfigManager.setString(RECORD, String.valueOf(rid), null, true);
    }

    public static void saveDownloadRecord(long rid, int bitrate, String savePath) {
        // Stored as "bitrate|path" for findCachedFile to split on the first bar.
        ConfigManager.setString(RECORD, String.valueOf(rid), bitrate + "|" + savePath, true);
    }

    private static void putField(byte[] tag, int offset, String value, int length) {
        if (value != null) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            // Text is cut at a byte count, so a field can end partway through a multi-byte UTF-8
            // character; shorter text leaves zero padding.
            System.arraycopy(bytes, 0, tag, offset, Math.min(bytes.length, length));
        }
    }

    /** The save file, its folder made and an old file there removed; null when the temp file is missing. */
    private static File prepareSave(File temp, String savePath) {
        if (!temp.isFile()) {
            Logger.error(TAG, "temp file missing: " + temp);
            return null;
        }
        File save = new File(savePath);
        File parent = save.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        save.delete();
        return save;
    }

    private static boolean copy(String tempPath, String savePath, byte[] key) {
        File temp = new File(tempPath);
        File save = prepareSave(temp, savePath);
        if (save == null) {
            return false;
        }
        // Both streams close when the block ends, on error as well.
        try (InputStream in = new FileInputStream(temp); OutputStream out = new FileOutputStream(save)) {
            byte[] buffer = new byte[8192];
            long position = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                // position counts bytes across buffers, so the key stays aligned: with a 4-byte
                // key the byte at position 8192, the first of the second buffer, uses key[0]; with
                // no key the loop does not run and bytes pass unchanged.
                for (int i = 0; key != null && i < read; i++) {
                    buffer[i] ^= key[(int) ((position + i) % key.length)];
                }
                out.write(buffer, 0, read);
                position += read;
            }
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "copy " + tempPath + " to " + savePath + ": " + e.getMessage());
            // A failed copy removes the partial save file so it cannot be taken for a finished
            // one.
            save.delete();
            return false;
        }
    }
}
