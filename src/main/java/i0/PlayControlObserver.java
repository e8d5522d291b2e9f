package i0;

import cn.zenrevik.changtingkit.service.PlayDelegate;

/**
 * Observer of the audiobook player (key PLAY_CONTROL); each callback does nothing unless overridden.
 */
public class PlayControlObserver {

    /** A chapter really started to play. */
    public void onRealPlay() {
    }

    public void onPlayFailed(PlayDelegate.ErrorCode errorCode, long paraLong1, long paraLong2) {
    }

    public void onPlayStart() {
    }

    public void onPlayPause() {
    }

    public void onPlayResume() {
    }

    public void onPlayStop() {
    }

    public void onBufferingChanged(boolean bufferBegin) {
    }
}
