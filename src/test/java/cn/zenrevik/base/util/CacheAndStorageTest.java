/*
 * Robolectric checks of cache and storage helpers: a cache-dir change event removes expired files
 * from cache directory 3 and keeps fresh ones, a media-unmounted broadcast reaches SDCARD
 * observers as false, and a volume added to the shadow StorageManager counts as mounted and is
 * listed among the storage dirs. The events go through EventCenter, either sent directly with
 * syncNotify or produced by a broadcast that is delivered when the main looper is idled.
 */
package cn.zenrevik.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import cn.zenrevik.application.App;
import event.EventCenter;
import event.EventKeys;
import observer.CacheDirObserver;
import observer.SdCardObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheAndStorageTest {
    @Test
    public void cacheDirChangeCleansExpiredFilesFromTheCacheDir() throws Exception {
        File expired = new File(CacheDirs.getDir(3), "old");
        File fresh = new File(CacheDirs.getDir(3), "new");
        assertTrue(expired.createNewFile() && fresh.createNewFile());
        // Backdated 8 days, in milliseconds, so that the cleanup treats it as expired while the
        // new file keeps the current time.
        expired.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);

        CacheDirHelper.initCacheDir();
        // syncNotify calls the observers before it returns, so the file checks can follow at once.
        EventCenter.getInstance().syncNotify(EventKeys.CACHE_DIR_CHANGED, new EventCenter.Caller<CacheDirObserver>() {
            @Override
            public void call() {
                ob.onCacheDirChanged("/old", "/new");
            }
        });

        assertFalse(expired.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void mountReceiverTellsObservers() {
        final List<Boolean> states = new ArrayList<>();
        // SdCardObserver takes one boolean, so the list's add method serves as the observer and
        // records each state received.
        EventCenter.getInstance().attach(EventKeys.SDCARD, (SdCardObserver) states::add);
        SDCardUtils.isSdCardAvailable();

        App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///mnt/udisk")));
        // Idling the main looper delivers the broadcast to its receiver, which then notifies the
        // observers.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one notification is expected, false for the unmounted path.
        assertEquals(Arrays.asList(false), states);
    }

    @Test
    public void storageDirsHoldTheMountedVolumes() {
        StorageManager storageManager = App.getInstance().getSystemService(StorageManager.class);
        // A volume at /mnt/udisk in the mounted state, owned by user 0.
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("udisk", new File("/mnt/udisk"), "U disk",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build());

        assertTrue(SDCardUtils.isVolumeMounted(App.getInstance(), "/mnt/udisk"));
        // The volume's directory must show up among the storage dirs, as well as count as mounted.
        assertTrue(SDCardUtils.getStorageDirs().contains(new File("/mnt/udisk")));
    }
}
