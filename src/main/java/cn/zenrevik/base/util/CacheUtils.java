/*
 * Stores each entry as one file under the cache folder's online/<category> directory, named by the
 * key's hash in hex and its length, holding the expiry time in milliseconds, the key and then the
 * raw bytes; readCache looks for that name in every category folder and returns the first that is
 * unexpired and holds the same key.
 */
package cn.zenrevik.base.util;

import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Replies kept on disk by key, each with its expiry time: a file under the app's cache folder,
 * in the sub-folder of its category.
 */
public class CacheUtils {
    private static final String TAG = "CacheUtils";

    private static String fileName(String key) {
        // Key "abc" has hash 96354, giving "17862_3"; keys with equal hash and length share a
        // file, which the key check on reading tells apart.
        return Integer.toHexString(key.hashCode()) + "_" + key.length();
    }

    public static void saveCache(String key, byte[] data, int seconds, String category) {
        if (key == null || key.isEmpty() || data == null) {
            return;
        }
        File dir = new File(App.getInstance().getCacheDir(), "online/" + category);
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, fileName(key))))) {
            // The long multiplication keeps large lifetimes from overflowing int; zero or negative
            // seconds writes an entry that is already expired.
            out.writeLong(System.currentTimeMillis() + seconds * 1000L);
            out.writeUTF(key);
            out.write(data);
        } catch (Exception e) {
            Logger.e(TAG, " m:saveCache", e);
        }
    }

    /** The bytes saved under key in any category, or null when none are or they have expired. */
    public static byte[] readCache(String key) {
        File[] dirs = new File(App.getInstance().getCacheDir(), "online").listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            File f = new File(dir, fileName(key));
            if (!f.isFile()) {
                continue;
            }
            try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
                if (in.readLong() > System.currentTimeMillis() && key.equals(in.readUTF())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            } catch (Exception e) {
                Logger.e(TAG, " m:readCache", e);
            }
        }
        return null;
    }
}
