/*
 * The tick runnable reposts itself after each call, so ticks continue until stop removes it; the
 * first comes one interval after start, not at once.
 */
package cn.zenrevik.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks its listener on the main thread at a fixed interval between start and stop.
 */
public class CountdownTimer {

    public interface LyricScrollListener {
        void onTick(CountdownTimer timer);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LyricScrollListener listener;
    private int interval;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onTick(CountdownTimer.this);
            handler.postDelayed(this, interval);
        }
    };

    public CountdownTimer(LyricScrollListener listener) {
        this.listener = listener;
    }

    public void start(int intervalMillis) {
        // Stopping first keeps a second start from running two chains; start(500) then ticks near
        // 500, 1000 and 1500 ms.
        stop();
        interval = intervalMillis;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
