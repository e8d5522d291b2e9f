/*
 * Tracks whether external storage is mounted and lists the storage roots the app can scan.
 * isSdCardAvailable registers a media broadcast receiver on its first call and re-polls
 * Environment on later ones. The receiver updates the shared mounted flag, notifies SDCARD
 * observers through EventCenter and polls again. Volume paths and states come from StorageManager
 * methods reached by reflection. getStorageDirs builds its list once, caches it in static fields
 * and adds known removable mount points. Each public method first defers to SwordProxy when its
 * switch bit is set and the proxy reports support.
 */
package cn.zenrevik.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import cn.zenrevik.application.App;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.Logger2;

import codec.StringCodec;
import event.EventCenter;
import event.EventKeys;
import observer.SdCardObserver;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SDCardUtils {
	static {
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
	}

	/**
	 * Written by the broadcast receiver and read elsewhere, hence volatile; mounted follows the
	 * last broadcast, while available follows the last poll.
	 */
	private static  volatile boolean mounted = false;
	private static  volatile boolean available = false;
	final static private String storagePath = "/storage";
	final static private String mntPath = "/mnt";
	/**
	 * Set before registration and never reset, so isSdCardAvailable triggers registration only on
	 * its first call.
	 */
	private static boolean registered = false;
	public static boolean storageListReady = false;
	
	private static List<File> storageDirs = null;
	private static boolean refreshAvailable() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1199] >> 6) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9599);
			if (swordProxy.isSupported) {
				return ((Boolean) swordProxy.result);
			}
		}
		// If the state query throws, the exception is logged and the previous value of available
		// is kept and returned.
		try {
			available = Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState());
		} catch (Exception e) {
			Logger.d("SDCardUtils", "checkAvailable exception " + e.getMessage());
		}
		return available;
	}
	public static boolean isVolumeMounted(Context ctx, String volume) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1203] >> 3) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyMoreArgs(new Object[]{ctx, volume}, (Object)null, 9628);
			if (swordProxy.isSupported) {
				return ((Boolean) swordProxy.result);
			}
		}
		// A null volume, a reflection failure, or any status other than MEDIA_MOUNTED, such as a
		// read-only mount, all give false.
		if (volume == null) {
			return false;
		}

		StorageManager storageManager = (StorageManager) ctx
				.getSystemService(Context.STORAGE_SERVICE);
		Class<?> snmCLass = storageManager.getClass();
		String status = null;
		try {
			Method method = snmCLass.getMethod("getVolumeState", String.class);
			status = (String) method.invoke(storageManager, volume);
			if (android.os.Environment.MEDIA_MOUNTED.equals(status)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	public static List<StorageVolume> getStorageVolumes(Context ctx) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1202] >> 1) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(ctx, null, 9618);
			if (swordProxy.isSupported) {
				return ((List<StorageVolume>) swordProxy.result);
			}
		}
		List<StorageVolume> list = new LinkedList<StorageVolume>();
		String[] paths = null;
		try {
			StorageManager storageManager = (StorageManager) ctx
					.getSystemService(Context.STORAGE_SERVICE);
			Class<?> snmCLass = storageManager.getClass();
			Method method = snmCLass.getMethod("getVolumePaths");
			// If the reflective call fails, paths stays null and the method returns an empty list
			// rather than null.
			paths = (String[]) method.invoke(storageManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (paths != null && paths.length > 0) {
			for (int i = 0; i < paths.length; i++) {
				String path = paths[i];
				StorageVolume volume = new StorageVolume();
				// The name is the last path segment, e.g. "/storage/sdcard1" gives "sdcard1"; each
				// volume's mounted state costs a further reflective call.
				volume.setName(path.substring(path.lastIndexOf("/") + 1));
				volume.setPath(path);
				volume.setMounted(isVolumeMounted(ctx, path));
				list.add(volume);
			}
		}
		return list;
	}

	public static File getDefaultStorage() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1204] >> 2) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9635);
			if (swordProxy.isSupported) {
				return ((File) swordProxy.result);
			}
		}
		File file = new File(storagePath);
		if (!file.exists()) {
			file = new File(mntPath);
		}
		return file;
	}
	public static List<File> getStorageDirs() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1204] >> 6) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9639);
			if (swordProxy.isSupported) {
				return ((List<File>) swordProxy.result);
			}
		}
		if (storageDirs != null && storageListReady) {
			return storageDirs;
		}
		// The flag is set before the list is built. Later calls return the same list object, so a
		// caller that changes it changes the cache for everyone.
		storageListReady = true;
		File varFile = getDefaultStorage();
		if (Build.VERSION.SDK_INT >= 14) {
			Context context = App.getInstance();
			List<StorageVolume> storageVolumes = getStorageVolumes(context);
			// Volume paths from StorageManager take priority. Only when none are reported, or on
			// API levels below 14, does the list fall back to the entries under the default
			// storage root, which is "/storage" or else "/mnt".
			if (storageVolumes != null && storageVolumes.size() >= 1) {
				storageDirs = new ArrayList<File>();
				for (StorageVolume storageVolume : storageVolumes) {
					File varFile2 = new File(storageVolume.getPath());
					storageDirs.add(varFile2);
				}
			} else {
				storageDirs = FileUtils.listFiles(varFile.getAbsolutePath());
			}
		} else {
			storageDirs = FileUtils.listFiles(varFile.getAbsolutePath());
		}
		
		// Known external mount points that may not be reported by the storage manager
		List<File> extraPaths = new ArrayList<File>();
		extraPaths.add(new File("/mnt/media_rw/udisk"));
		extraPaths.add(new File("/mnt/udisk"));
		extraPaths.add(new File("/mnt/udisk2"));
		extraPaths.add(new File("/storage/emulated/sdcard"));
		for (File variable : extraPaths) {
			// An extra path is added only if it exists now and is not already listed, so a mount
			// point that appears later is not picked up while the cache is kept.
			if (variable.exists() && !storageDirs.contains(variable)) {
				storageDirs.add(variable);
			}
		}
		return storageDirs;
	}
	
	public static void registerMediaReceiver() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1199] >> 3) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9596);
			if (swordProxy.isSupported) {
				return;
			}
		}
		// registered is set first, and refreshAvailable runs at once so available is correct
		// before the first broadcast arrives.
		registered = true;
		refreshAvailable();
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Media broadcasts carry a file: URI, and an IntentFilter without a data scheme matches
		// only intents without data, so without this line the receiver would get nothing.
		intentFilter.addDataScheme("file");
		App.getInstance().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				byte[] switches1 = SwordSwitches.switches1;
				if (switches1 != null && ((switches1[1196] >> 2) & 1) > 0) {
					SwordProxyResult swordProxy = SwordProxy.proxyMoreArgs(new Object[]{context, intent}, (Object)this, 9571);
					if (swordProxy.isSupported) {
						return;
					}
				}
				String action = intent.getAction();
				if (TextUtils.isEmpty(action))
					return;

				// Any action other than MEDIA_MOUNTED, which here can only be MEDIA_UNMOUNTED,
				// sets mounted to false.
				mounted = Intent.ACTION_MEDIA_MOUNTED.equals(action);
				EventCenter.getInstance().asyncNotify(EventKeys.SDCARD, new EventCenter.Caller<SdCardObserver>() {
					@Override
					public void call() {
						byte[] switches1 = SwordSwitches.switches1;
						if (switches1 != null && ((switches1[1202] >> 4) & 1) > 0) {
							SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, (Object)this, 9621);
							if (swordProxy.isSupported) {
								return;
							}
						}
						// The observer reads mounted when the asynchronous call runs, not when it
						// was queued, so a later broadcast can change the value it sees.
						ob.onMountStateChanged(mounted);
					}
				});

				if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
					refreshAvailable();
				}
			}

		}, intentFilter);
	}

	public static boolean isSdCardAvailable() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1201] >> 2) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9611);
			if (swordProxy.isSupported) {
				return ((Boolean) swordProxy.result);
			}
		}
		// The first call registers the receiver, which itself polls; later calls poll directly, so
		// the result reflects Environment at call time rather than only the last broadcast.
		if (!registered) {
			registerMediaReceiver();
		}
		else {
			refreshAvailable();
		}
		Logger2.info("ma501", "sdcard state: avaliable==" + available);
		return available;
	}
}
