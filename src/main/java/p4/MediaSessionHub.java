package p4;

import android.view.Choreographer;

import r4.MediaEventListener;
import s4.FpsStats;

/**
 * Measures the main thread's frames with the Choreographer and hands a FpsStats to its listener
 * after every window of frames.
 */
public enum MediaSessionHub implements Choreographer.FrameCallback {
    INSTANCE;

    private static final float VSYNC_MS = 1000f / 60;

    private int frameInterval = 60;
    private MediaEventListener listener;
    private long[] frameTimes = new long[frameInterval];
    private int frameCount;
    private long lastFrameNanos;

    /** How many frames one window holds. */
    public void setFrameInterval(int frames) {
        frameInterval = frames;
        frameTimes = new long[frames];
        frameCount = 0;
    }

    /** Starts measuring for the listener; null stops. Call on the main thread. */
    public void setListener(MediaEventListener listener) {
        this.listener = listener;
        Choreographer.getInstance().removeFrameCallback(this);
        lastFrameNanos = 0;
        frameCount = 0;
        if (listener != null) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        MediaEventListener current = listener;
        if (current == null) {
            return;
        }
        if (lastFrameNanos != 0) {
            frameTimes[frameCount++] = (frameTimeNanos - lastFrameNanos) / 1_000_000;
            if (frameCount == frameInterval) {
                frameCount = 0;
                current.onStats(new FpsStats("main", "frame", frameTimes.clone(), VSYNC_MS));
            }
        }
        lastFrameNanos = frameTimeNanos;
        Choreographer.getInstance().postFrameCallback(this);
    }
}
