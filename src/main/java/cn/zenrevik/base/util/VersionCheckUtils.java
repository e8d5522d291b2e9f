/*
 * Answers expiry, device and playback-permission questions, using a fixed date string, the device
 * VIN and a user type. The trial, user type and mode queries return constants. Without a proxy,
 * this makes isNearExpire false, isExpired true, and isMusicAllowed true for any non-null track.
 * Each non-constant method first tests a bit in SwordSwitches.switches1 and returns the SwordProxy
 * result when it is supported.
 */
package cn.zenrevik.base.util;

import android.text.TextUtils;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.log.Logger2;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VersionCheckUtils {
    private static final String TAG = "z1";
    /**
     * A single static formatter with pattern yyyyMMdd, shared by both expiry checks to parse the
     * fixed date string.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public VersionCheckUtils() {
    }

    public static boolean isNearExpire() {
        // 热修复代理：开关打开且已被代理时返回代理结果
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1220] >> 0) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, null, 9761);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // isTrialEnabled is constant false, so this branch always returns false and the date code
        // below runs only if that constant changes.
        if (!isTrialEnabled()) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            Date date = null;

            try {
                date = DATE_FORMAT.parse("20181009");
            } catch (Exception e) {
            }

            if (date == null) {
                return false;
            } else {
                // Whole days remaining, truncated toward zero: 6.9 days left gives 6 and counts as
                // near. A date already past gives a negative count, which also passes the <= 6
                // test.
                long day = (date.getTime() - now) / 86400000L;
                return day <= 6L;
            }
        }
    }

    public static boolean isExpired() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1221] >> 5) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, null, 9774);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // With the trial flag off this returns true without parsing any date.
        if (!isTrialEnabled()) {
            return true;
        } else {
            Date now = new Date(System.currentTimeMillis());
            Date expireDate = null;

            try {
                expireDate = DATE_FORMAT.parse("20181009");
            } catch (Exception e) {
            }

            return now.before(expireDate);
        }
    }

    public static String getExpireDate() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1896] >> 7) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, null, 15176);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // The same fixed string that getExpireDateText returns and that both expiry checks parse.
        return "20181009";
    }

    public static String getExpireDateText() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1896] >> 6) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, null, 15175);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "20181009";
    }

    public static boolean isTrialEnabled() {
        return false;
    }

    public static boolean isBlocked() {
        return false;
    }

    public static boolean isSupportedDevice() {
        return true;
    }

    public static boolean isVinCheckPassed() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1220] >> 7) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, null, 9768);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String vinCode = DeviceInfo.getVinCode();
        Logger2.log(TAG, "vinCode: " + vinCode);
        // Passes when the device needs no VIN check, or when a VIN is present; TextUtils.isEmpty
        // counts both null and empty as missing.
        return !DeviceInfo.needVinCheck() || !TextUtils.isEmpty(vinCode);
    }

    public static boolean isMusicAllowed(Music music) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1221] >> 7) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(music, null, 9776);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (music == null) {
            return false;
        } else {
            boolean result = false;
            switch(getUserType()) {
            case 0:
                result = false;
                break;
            case 1:
                result = music.isLocal();
                break;
            case 2:
                result = music.isLocal() || !music.isPaid();
                break;
            case 3:
                result = music.isLocal() || !music.isPaid() || !music.hasCopyright();
            }

            return !result;
        }
    }

    public static int getUserType() {
        // Fixed at 0, which makes isMusicAllowed return true for every non-null track.
        return 0;
    }

    public static boolean isFreeMode() {
        return false;
    }

    public static boolean isPaidOnly() {
        return false;
    }
}
