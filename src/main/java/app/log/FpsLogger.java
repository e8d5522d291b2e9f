/*
 * Turns one frame-rate statistics object into a single pipe-separated text record and sends it
 * through Logger2 under the XPM_FPS log type. logFpsStats is the only entry point and keeps no
 * state between calls. A null argument sends nothing.
 */
package app.log;

import cn.zenrevik.base.log.LogDef;
import cn.zenrevik.base.log.Logger2;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import s4.FpsStats;

import v2.StringRegistry;

public class FpsLogger {
    static {
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
        StringRegistry.register("", "");
    }

    /**
     * The proxy guard runs before the null check, so a supported proxy call receives the argument
     * even when it is null.
     */
    public static void logFpsStats(FpsStats fpsStats) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[976] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(fpsStats, null, 7815);
            if (result.isSupported) {
                return;
            }
        }
        if (fpsStats == null) {
            return;
        }
        // Fields are written in a fixed order as name:value pairs joined by "|", for example
        // "SUBTYPE:x|type:y|score:z|..." ending with totalTime, so a reader of these records can
        // split on "|" and then on the first ":". SUBTYPE is the only key written in upper case,
        // and renaming or reordering any key changes every record sent from here.
        Logger2.sendLog(LogDef.LogType.XPM_FPS.name(), "SUBTYPE:" + fpsStats.getSubType() + "|type:" + fpsStats.getType() + "|score:" + fpsStats.getScore() + "|scoreRely15:" + fpsStats.getScoreRely15() + "|scoreRely10:" + fpsStats.getScoreRely10() + "|scoreRely5:" + fpsStats.getScoreRely5() + "|maxTime:" + fpsStats.getMaxTime() + "|avgTime:" + fpsStats.getAvgTime() + "|miss0FrameCount:" + fpsStats.getMiss0FrameCount() + "|miss1FrameCount:" + fpsStats.getMiss1FrameCount() + "|miss2FrameCount:" + fpsStats.getMiss2FrameCount() + "|miss3FrameCount:" + fpsStats.getMiss3FrameCount() + "|miss4FrameCount:" + fpsStats.getMiss4FrameCount() + "|missAbove5FrameCount:" + fpsStats.getMissAbove5FrameCount() + "|totalTime:" + fpsStats.getTotalTime(), 0);
    }
}
