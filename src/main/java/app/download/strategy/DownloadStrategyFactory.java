/*
 * Picks the strategy that names and finishes files for a download type. Radio, trial and prefetch
 * downloads use the base strategy; songs, plain files and videos each get their own; and the three
 * play-type downloads share PlayDownloadStrategy.
 */
package app.download.strategy;

import cn.zenrevik.service.DownloadProxy;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class DownloadStrategyFactory {
    /**
     * A new instance is made on every call. Any type not listed returns null, which callers must
     * handle.
     */
    public static final DownloadStrategy createStrategy(DownloadProxy.DownType downType) {
        byte[] switches = SwordSwitches.switches1;
        // The instance argument is null because this method is static.
        if (switches != null && ((switches[1815] >> 3) & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(downType, null, 14524);
            if (proxyOneArg.isSupported) {
                return (DownloadStrategy) proxyOneArg.result;
            }
        }
        switch (downType) {
            case RADIO:
            case TRY:
            case PREFETCH:
                return new BaseDownloadStrategy();
            case SONG:
                return new SongDownloadStrategy();
            case FILE:
                return new FileDownloadStrategy();
            case PLAY:
            case TYPE_2496:
            case TYPE_51VOICE:
                return new PlayDownloadStrategy();
            case DOWNMV:
            case VIDEO:
                return new VideoDownloadStrategy();
            default:
                return null;
        }
    }
}
