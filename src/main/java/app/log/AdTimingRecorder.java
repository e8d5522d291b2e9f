/*
 * Records ad timing marks for one named startup stage, each as milliseconds from
 * SystemClock.elapsedRealtime, and turns them into durations for logging. The record methods each
 * store one mark and log the event, and the duration getters and toString read those marks back. A
 * call order of init start, init end, show start, show end gives meaningful numbers, and a
 * duration reads as 0 whenever its start or end mark is missing or out of order.
 */
package app.log;

import android.os.SystemClock;

import cn.zenrevik.base.log.Logger;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import v2.StringRegistry;

/**
 * Startup performance monitoring data
 * // 启动性能监测数据
 */

public class AdTimingRecorder {

    private static final String TAG = "StartLogRecorder";
    public String name;

    /**
     * Each mark stays 0 until its record method runs, and the getters treat 0 as not yet recorded.
     */
    private long adInitStart;
    private long adShowStart;
    private long adInitEnd;
    private long adShowEnd;

    static {
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
    }

    public AdTimingRecorder(String name) {
        this.name = name;
    }

    /**
     * Needs a recorded start and an end strictly after it: start 1000 and end 1450 give 450, while
     * an end never recorded (0) gives 0.
     */
    public long getAdShowDuration() {
        if (adShowEnd > adShowStart && adShowStart > 0) {
            return adShowEnd - adShowStart;
        }
        return 0;
    }

    public long getAdInitDuration() {
        // Any missing mark or an end not after the start yields 0, so init start 2000 with init
        // end 1800 reports 0, not -200.
        if (adInitStart == 0 || adInitEnd == 0 || adInitEnd <= adInitStart) {
            return 0;
        }
        return adInitEnd - adInitStart;
    }

    /**
     * True once recordAdShowStart has stored a mark, whether or not the show has ended.
     */
    public boolean isAdShown() {
        return adShowStart > 0;
    }

    public void recordAdInitEnd() {
        // When this switch bit is set and the proxy reports the call as supported, the proxy
        // handles it and no mark is stored or logged; the other methods use the same guard.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[967] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7743);
            if (result.isSupported) {
                return;
            }
        }
        Logger.log(TAG, name + " endAdInit");
        adInitEnd = SystemClock.elapsedRealtime();
    }

    public void recordAdInitStart() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[966] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7736);
            if (result.isSupported) {
                return;
            }
        }
        Logger.log(TAG, name + " startAdInit");
        adInitStart = SystemClock.elapsedRealtime();
    }

    public void recordAdShowEnd() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[968] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7750);
            if (result.isSupported) {
                return;
            }
        }
        adShowEnd = SystemClock.elapsedRealtime();
        // Computed directly from the two marks, without the guards used in getAdShowDuration.
        long endAdShowDuration = adShowEnd - adShowStart;
        Logger.log(TAG, name + " endAdShow " + endAdShowDuration);
    }

    public void recordAdShowStart() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[968] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7747);
            if (result.isSupported) {
                return;
            }
        }
        Logger.log(TAG, name + " startAdShow");
        adShowStart = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[969] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7755);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Reads through the getters, so missing marks show as 0 and not as raw timestamps.
        return name + " initTime:" + getAdInitDuration() + " showed: " + isAdShown()
                + " showTime" + getAdShowDuration() +" ";
    }
}
