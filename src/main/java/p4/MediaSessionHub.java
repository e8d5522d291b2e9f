package p4;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import r4.MediaEventListener;
import s4.FpsStats;

/**
 * Measures how smoothly the main thread runs: a tick is posted once a frame period, and the time
 * that really passes between ticks is a frame's time. After every window of frames the listener
 * gets a FpsStats.
 */
public enum MediaSessionHub implements Runnable {
    INSTANCE;

    private static final float VSYNC_MS = 1000f / 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frameInterval = 60;
    private MediaEventListener listener;
    private long[] frameTimes = new long[frameInterval];
    private int frameCount;
    private long lastTick;

    /** How many frames one window holds. */
    public void setFrameInterval(int frames) {
        frameInterval = frames;
        frameTimes = new long[frames];
        frameCount = 0;
    }

    /** Starts measuring for the listener; null stops. */
    public void setListener(MediaEventListener listener) {
        this.listener = listener;
        handler.removeCallbacks(this);
        frameCount = 0;
        lastTick = SystemClock.uptimeMillis();
        if (listener != null) {
            handler.postDelayed(this, (long) VSYNC_MS);
        }
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        frameTimes[frameCount++] = now - lastTick;
        lastTick = now;
        if (frameCount == frameInterval) {
            frameCount = 0;
            listener.onStats(new FpsStats("main", "frame", frameTimes.clone(), VSYNC_MS));
        }
        handler.postDelayed(this, (long) VSYNC_MS);
    }
}
