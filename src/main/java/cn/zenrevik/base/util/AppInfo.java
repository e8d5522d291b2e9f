/*
 * Answers build-time questions about the app through static methods: readiness, channel, version
 * strings, user agent, feature flags and layout defaults. These methods share no mutable state.
 * Most non-trivial methods first test one bit of the SwordSwitches.switches1 byte array. When that
 * array is non-null, the bit is set and the SwordProxy call reports isSupported, the proxy's
 * result is cast and returned in place of the body below. Otherwise the method runs its own logic.
 * The remaining methods return fixed constants, and a few compose others, such as getUserAgent
 * calling getChannelName and getProductVersion.
 */
package cn.zenrevik.base.util;

import cn.zenrevik.application.App;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class AppInfo {
	public static boolean isAppReady() {
		byte[] switches1 = SwordSwitches.switches1;
		// The bit test shifts the signed byte right and masks with 1, so sign extension cannot
		// leak in: a byte of 0x80 is -128, shifting it by 7 gives -1, and -1 & 1 gives 1, so bit 7
		// reads as set.
		if (switches1 != null && ((switches1[1166] >> 7) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9336);
			if (swordProxy.isSupported) {
				return ((Boolean) swordProxy.result);
			}
		}
		// Without a proxy answer, readiness is whatever the App's build info reports; nothing is
		// cached here, so each call asks again.
		return App.getBuildInfo().isReady();
	}
	
	public static String getDeviceType() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1895] >> 4) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 15165);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		return "Car";
	}
	
	public static String getChannelName() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1165] >> 4) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9325);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		// With isOverseasBuild returning false and isDomesticBuild returning true, only the final
		// branch runs. A channel that NumberParser.isEmpty does not treat as empty is returned
		// unchanged, and an empty one is replaced by the fixed default name.
		if (isOverseasBuild()) {
			return "kuwo";
		}
		String channel = App.getBuildInfo().getChannel();
		// The negated check sends non-domestic builds to the prefixed form: a build channel "abc"
		// gets the fixed SDK prefix and an underscore in front of it, while an empty channel
		// yields the prefix alone.
		if (!isDomesticBuild()) {
			if (!NumberParser.isEmpty(channel)) {
				channel = "sdk_kuwo_" + channel;
			}
			else {
				channel = "sdk_kuwo";
			}
		}
		else {
			if (NumberParser.isEmpty(channel)) {
				channel = "kuwo";
			}
		}
		return channel;
	}
	
	public static String getBuildBranch() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1895] >> 6) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 15167);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		return "releases/release-2.9.1.20_505b5ff62_2024-04-02T19_55_45+08_00";
	}
	
	public static String getBuildNumber() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1895] >> 7) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 15168);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		return "1712058945";
	}
	
	public static String getVersionName() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1895] >> 1) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 15162);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		// getVersionName and getProductVersion share the same default string but test separate
		// proxy bits, so they can differ only through the proxy.
		String versionName = "2.9.1.20";
		return versionName;
	}
	
	public static String getProductVersion() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1895] >> 2) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 15163);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		String version = "2.9.1.20";
		return version;
	}
	
	public static String getBuildDate() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1895] >> 5) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 15166);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		return "2024-04-02";
	}
	
	public static String getPlayerName() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1896] >> 0) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 15169);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		return "kwplayer";
	}
	
	
	public static String getUserAgent() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1167] >> 7) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9344);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("KuwoMusic(");
		buffer.append(getChannelName());
		buffer.append("/");
		buffer.append(getProductVersion());
		buffer.append(")");
		return buffer.toString();
	}
	
	public static boolean isDebugMode() {
		return false;
	}
	
	public static boolean isNewUserGuideEnabled() {
		return true;
	}
	
	public static boolean isUpdateCheckEnabled() {
		return true;
	}
	
	public static int getTabCount() {
		return 2;
	}
	
	public static int getStartPage() {
		return 1;
	}
	
	public static boolean isCrashReportEnabled() {
		return true;
	}
	
	public static boolean isAdsEnabled() {
		return true;
	}
	
	public static boolean isSkinEnabled() {
		return true;
	}
	
	
	public static boolean isLoginEnabled() {
		return true;
	}
	
	public static boolean isCacheEnabled() {
		return true;
	}
	
	public static boolean isPushEnabled() {
		return true;
	}
	
	public static boolean isVipEnabled() {
		return true;
	}
	
	public static boolean isNetworkCheckEnabled() {
		return true;
	}
	
	
	public static boolean isOnlineEnabled() {
		return true;
	}
	
	public static boolean isSearchEnabled() {
		return true;
	}
	
	public static int getAppType() {
		return 1;
	}
	
	public static boolean isBetaChannel() {
		return false;
	}
	
	public static boolean isTestBuild() {
		return false;
	}
	
	public static boolean isStatisticsEnabled() {
		return true;
	}
	
	public static int getMaxRetryCount() {
		return 5;
	}
	
	public static int getCacheRetentionDays() {
		return 7;
	}
	
	public static int getScreenMode() {
		return 0;
	}
	
	public static boolean isSingleColumnLayout() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[1169] >> 6) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 9359);
			if (swordProxy.isSupported) {
				return ((Boolean) swordProxy.result);
			}
		}
		// True only when getScreenMode returns 1; since getScreenMode returns 0, the answer
		// without a proxy is false.
		if (getScreenMode() != 1)
			return false;
		else
			return true;
	}
	
	public static boolean isLiteVersion() {
		return false;
	}
	
	public static boolean isDomesticBuild() {
		return true;
	}
	
	public static boolean isOverseasBuild() {
		return false;
	}
	
	public static boolean isUpgradeEnabled() {
		return true;
	}
	
	public static boolean isRootAllowed() {
		return false;
	}
	
	public static boolean isAutoPlayEnabled() {
		return false;
	}
	
	public static boolean isPreloadEnabled() {
		return false;
	}

	/** This build is the app's own APK, not the SDK. */
	public static boolean isApk() {
		return true;
	}

	/** Whether the server is spoken to over HTTPS: what the base URL setting says. */
	public static boolean isUseHttps() {
		return UrlConfig.getHost().startsWith("https");
	}

	/**
	 * Image requests follow the same rule as other requests, with no separate setting.
	 */
	public static boolean useHttpsImage() {
		return isUseHttps();
	}

	/** The catalogue queries carry the device id as uid. */
	public static boolean shouldSendUid() {
		return true;
	}
}
