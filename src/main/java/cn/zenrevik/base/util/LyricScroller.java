package cn.zenrevik.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks a lyric view on the main thread every few milliseconds while started, so it can follow
 * the play position.
 */
public class LyricScroller implements Runnable {

    public interface LyricScrollListener {
        void onLyricLoaded(LyricScroller lyricScroller);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LyricScrollListener listener;
    private int gap;

    public LyricScroller(LyricScrollListener listener) {
        this.listener = listener;
    }

    /** Restarts the ticks, gap ms apart. */
    public void start(int gap) {
        this.gap = gap;
        handler.removeCallbacks(this);
        handler.postDelayed(this, gap);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        listener.onLyricLoaded(this);
        handler.postDelayed(this, gap);
    }
}
