/*
 * Counts app launches per app version in persistent config and caches the count for the rest of
 * the process, after the same SwordProxy bit check used elsewhere.
 */
package cn.zenrevik.base.util;

import cn.zenrevik.base.config.ConfigManager;

import codec.StringCodec;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public final class AppStartUtils {
	/**
	 * Zero means the counter has not yet been loaded in this process.
	 */
	private static long startCount = 0;
	
	// Persisted launch counter, incremented once per process
	public static long getStartCount() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[805] >> 1) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 6442);
			if (swordProxy.isSupported) {
				return ((Long) swordProxy.result);
			}
		}
		if(startCount != 0)
			return startCount;
		
		// The key includes DeviceUtil.appVersion, so each version keeps its own count and a new
		// version starts again from 0. For example, a stored 4 is read, raised to 5, written back
		// and cached, and later calls return 5 without touching the config.
		String key = "start_times" + DeviceUtil.appVersion;
		long iRt = ConfigManager.getLongValue("appconfig", key, 0L);
		iRt++;
		ConfigManager.setLongValue("appconfig", key, iRt, false);
		startCount = (int) iRt;
		return startCount;
	}
	
	static {
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
		StringCodec.decode("", "");
	}
	
	public static final String[] tokens=new String[]{
			"",
			"",
			"",
			"",
	};
}
