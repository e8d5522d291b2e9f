/*
 * Measures the status and navigation bars from framework dimension resources and classifies the
 * screen into a layout type from the DeviceUtil screen size. Whether a navigation bar exists
 * combines the framework's config_showNavigationBar flag with the qemu.hw.mainkeys system
 * property. That property is read by reflection because android.os.SystemProperties is hidden.
 * Each public method first defers to SwordProxy when its switch bit is set and the proxy reports
 * support.
 */
package cn.zenrevik.base.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.ViewConfiguration;

import cn.zenrevik.base.log.Logger2;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.lang.reflect.Method;

public class SystemBarUtils {

	private static String getHwKeyProperty() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[801] >> 0) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 6409);
			if (swordProxy.isSupported) {
				return ((String) swordProxy.result);
			}
		}
		// Below API 19, or if the reflective lookup throws, the property is reported as null,
		// which leaves the framework flag unchanged in hasNavigationBar.
		if (Build.VERSION.SDK_INT >= 19) {
			String res = null;
			try {
				Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
				Method get = systemPropertiesClass.getDeclaredMethod("get", String.class);
				get.setAccessible(true);
				res = (String) get.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
				return null;
			}

			return res;
		} else {
			return null;
		}
	}

	public static int getNavigationBarHeight(Context ctx) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[796] >> 5) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(ctx, null, 6374);
			if (swordProxy.isSupported) {
				return ((Integer) swordProxy.result);
			}
		}
		int navigationBarHeight = 0;
		boolean hasNavigationBar = hasNavigationBar(ctx);
		if (hasNavigationBar) {
			Resources rs = ctx.getResources();
			// The height stays zero when no bar is detected or the dimension is not defined;
			// getDimensionPixelSize rounds the value to whole pixels.
			int navigationResourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
			if (navigationResourceId > 0) {
				navigationBarHeight = rs.getDimensionPixelSize(navigationResourceId);
			}
		}
		return navigationBarHeight;
	}

	public static int getStatusBarHeight(Activity context) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[796] >> 0) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(context, null, 6369);
			if (swordProxy.isSupported) {
				return ((Integer) swordProxy.result);
			}
		}
		int statusBarHeight = 0;
		int statusBarDrawableResId;
		statusBarDrawableResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (statusBarDrawableResId > 0) {
			// getDimensionPixelOffset truncates instead of rounding, so a 24.5 px value gives 24
			// here, where getDimensionPixelSize would give 25.
			statusBarHeight = context.getResources().getDimensionPixelOffset(statusBarDrawableResId);
		}

		return statusBarHeight;
	}

	@TargetApi(14)
	public static boolean hasNavigationBar(Context ctx) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[799] >> 3) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(ctx, null, 6396);
			if (swordProxy.isSupported) {
				return ((Boolean) swordProxy.result);
			}
		}
		boolean hasNavigationBar = false;
		Resources rs = ctx.getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id != 0) {
			hasNavigationBar = rs.getBoolean(id);
			// "qemu.hw.mainkeys" overrides the framework flag: "1" hides, "0" shows the bar
			String navBarOverride;
			navBarOverride = getHwKeyProperty();
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}

		} else {
			// Without the framework flag, a device with no permanent menu key is assumed to show
			// an on-screen bar.
			hasNavigationBar = !ViewConfiguration.get(ctx).hasPermanentMenuKey();
		}
		return hasNavigationBar;
	}

	public static final int SCREEN_LAYOUT_DEPLAY = 2;
	public static final int SCREEN_LAYOUT_DEPLAY_HORIZONTAL = 3;
	public static final int SCREEN_LAYOUT_DEPLAY_HORIZONTAL_NOSUITABLE = 4;

	public static int getScreenLayoutType() {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && ((switches1[793] >> 6) & 1) > 0) {
			SwordProxyResult swordProxy = SwordProxy.proxyOneArg(null, null, 6351);
			if (swordProxy.isSupported) {
				return ((Integer) swordProxy.result);
			}
		}
		int layoutType = 0;

		// Width and height are DeviceUtil statics changed in place below, so the result can vary
		// between calls. A 1280x480 screen gives 3 and is stored as 480x1280, so the next call
		// sees width 480 and returns 2.
		if (DeviceUtil.screenWidth > 500) {
			Logger2.debug("verticalDeflutNum", "WIDTH:" + DeviceUtil.screenWidth + ",HEIGHT:" + DeviceUtil.screenHeight);
			layoutType = SCREEN_LAYOUT_DEPLAY_HORIZONTAL;
			// Normalize the stored screen size so that width is the shorter side
			if (DeviceUtil.screenWidth > DeviceUtil.screenHeight) {
				int tmp = DeviceUtil.screenWidth;
				DeviceUtil.screenWidth = DeviceUtil.screenHeight;
				DeviceUtil.screenHeight = tmp;
			}
			float ratio = SafeMath.divideFloat(DeviceUtil.screenWidth, DeviceUtil.screenHeight);
			// Type 4 is chosen only when ScreenConfig enables it and the shorter side is over 0.8
			// of the longer. For example, 900x1000 gives 0.9 and type 4, while 720x1280 gives
			// about 0.56 and stays 3.
			if (ScreenConfig.isSquareLayoutEnabled()) {
				if (ratio > 0.8) {
					layoutType = 4;
				}
			}
		} else {
			layoutType = SCREEN_LAYOUT_DEPLAY;
		}

		return layoutType;
	}


	public static int getDefaultLayoutType() {
		return SCREEN_LAYOUT_DEPLAY;
	}

}
