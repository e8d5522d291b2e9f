/*
 * A transparent Android view that shows spectrum frames rendered through a SpectrumHandler running
 * on a looper chosen by threadType. setConfig or start builds the handler on first use.
 * setSpectrumData, setBitmap, setScale, pause and resume only forward to the handler and are
 * dropped while it is null. onDraw hands the canvas to the handler and signals frameLock;
 * waitForFrame and measureDrawTime block on that lock to learn when a requested frame has been
 * drawn. release tears down the handler and its thread, and a later setConfig or start builds new
 * ones.
 */
package cn.zenrevik.ui.spectrum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.zenrevik.base.log.Logger2;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class SpectrumView extends View implements SpectrumClock {
    private static final String TAG = "SpectrumView";
    /**
     * Guards frameReady. notifyFrameDone sets it and wakes waiters, and waitForFrame clears it
     * after waking, so each wait consumes one signal.
     */
    private Object frameLock = new Object();
    private boolean frameReady;
    /**
     * False until the first onLayout; measureDrawTime reports 0 until then.
     */
    private boolean laidOut;
    /**
     * When set, the next onDraw paints only the background and resets the flag, skipping the
     * renderer for that frame.
     */
    private boolean needsClear;
    /**
     * Read by ensureRenderer when it builds the handler. Type 1 uses the main looper, types 2 and
     * 3 a new thread at priority -8 or 19, and any other value a thread at priority 0.
     */
    protected int threadType = 0;
    private HandlerThread renderThread;
    /**
     * Lets onDraw still render one requested frame and signal waiters even if the view is no
     * longer shown; onDraw clears it afterwards.
     */
    protected boolean invalidated = false;
    private SpectrumHandler renderer;
    private SpectrumHandler.DrawStartListener callback;

    public SpectrumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[19] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 159).isSupported) {
            return;
        }
        Thread.currentThread().getId();
        setBackgroundColor(0);
        setDrawingCacheBackgroundColor(0);
        SpectrumUtils.setClearMode(true, false);
    }

    @SuppressLint("NewApi")
    private void invalidateFrame() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[24] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 193).isSupported) {
            return;
        }
        invalidated = true;
        // postInvalidateOnAnimation, available from API 16, ties the redraw to the next display
        // frame. Both calls may be made from a thread other than the UI thread.
        if (Build.VERSION.SDK_INT >= 16) {
            postInvalidateOnAnimation();
        } else {
            postInvalidate();
        }
    }

    private void ensureRenderer() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[27] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 223).isSupported) {
            return;
        }
        // The handler is built once and reused. createLooper may start a thread, so a second call
        // does not create another one.
        if (this.renderer == null) {
            this.renderer = new SpectrumHandler(createLooper(this.threadType), this);
        }

    }

    private synchronized void stopRenderer() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[23] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 187).isSupported) {
            return;
        }
        // The field is cleared before notifying, so threads in waitForFrame see renderer == null
        // and leave their loop instead of waiting for a frame that will not come.
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            this.renderer = null;
            this.notifyFrameDone();
            if (handler != null) {
                handler.release();
            }
            HandlerThread thread = this.renderThread;
            this.renderThread = null;
            if (thread != null) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                thread.quit();
            }

        }
    }

    private void notifyFrameDone() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[34] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 280).isSupported) {
            return;
        }
        synchronized (this.frameLock) {
            this.frameReady = true;
            this.frameLock.notifyAll();
        }
    }

    @Override
    public boolean isLayoutDone() {
        return this.laidOut;
    }

    @Override
    public long measureDrawTime() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[23] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 189);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Returns 0 before layout and -1 while the view is hidden. Otherwise it returns the
        // milliseconds from requesting a frame until onDraw signals it, or until the renderer goes
        // away.
        if (!this.laidOut) {
            return 0L;
        } else if (!this.isShown()) {
            return -1L;
        } else {
            long start = System.currentTimeMillis();
            this.waitForFrame();
            long elapsed = System.currentTimeMillis() - start;
            return elapsed;
        }
    }

    public void resetRenderer() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[37] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 297).isSupported) {
            return;
        }
        // Keeps the handler and its thread and only asks the handler to release its current task.
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.releaseTask();
        }

    }

    public synchronized Looper createLooper(int type) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[28] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(type, this, 225);
            if (result.isSupported) {
                return (Looper) result.result;
            }
        }
        // Any earlier thread is quit first, so at most one render thread is owned here. Type 1
        // then returns the main looper and leaves renderThread null.
        if (this.renderThread != null) {
            this.renderThread.quit();
            this.renderThread = null;
        }

        int priority;
        switch (type) {
            case 1:
                return Looper.getMainLooper();
            case 2:
                // Android thread priorities run from -20 (most urgent) to 19 (lowest). -8 favours
                // rendering, and 19 yields to everything else.
                priority = -8;
                break;
            case 3:
                priority = 19;
                break;
            default:
                priority = 0;
        }

        // The priority becomes part of the name, e.g. "DFM Handler Thread #19" for type 3.
        String name = "DFM Handler Thread #" + priority;
        this.renderThread = new HandlerThread(name, priority);
        this.renderThread.start();
        // getLooper blocks until the started thread has prepared its looper, so the returned
        // looper is ready for the handler.
        return this.renderThread.getLooper();
    }

    /**
     * Requests a redraw and blocks until onDraw has run or the renderer is gone.
     */
    public void waitForFrame() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[33] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 265).isSupported) {
            return;
        }
        // A hidden view may never be drawn, so the call returns at once instead of waiting.
        if (this.isShown()) {
            this.invalidateFrame();
            synchronized (this.frameLock) {
                // Waits in 200 ms slices, so a cleared renderer ends the loop even if no notify
                // arrives. A frame signalled before this call makes the loop exit at once.
                while (!this.frameReady && this.renderer != null) {
                    try {
                        this.frameLock.wait(200L);
                    } catch (InterruptedException e) {
                        // On interrupt, the wait stops. If the view is hidden and the renderer is
                        // active, the interrupt flag is set again before stopping.
                        SpectrumHandler handler = this.renderer;
                        if (this.isShown() || handler == null || handler.isIdle()) {
                            break;
                        }

                        Thread.currentThread().interrupt();
                        break;
                    }
                }

                // Consumes the signal so the next call waits for a fresh onDraw.
                this.frameReady = false;
            }
        }
    }

    public void pauseRendering() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[22] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 179).isSupported) {
            return;
        }
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.pause();
            Logger2.log(TAG, "pause" + this);
        }

    }

    public void setConfig(SpectrumConfig config) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[20] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(config, this, 161).isSupported) {
            return;
        }
        // Order matters: the handler gets the config and the stored callback before prepare. The
        // draw task is built last from the config's style key, which must be set by then.
        this.ensureRenderer();
        if (this.renderer != null) {
            this.renderer.setView(config);
            this.renderer.setListener(this.callback);
            this.renderer.prepare();
            this.renderer.setDrawTask(config.createDrawTask());
        }
    }

    public void release() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[23] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 185).isSupported) {
            return;
        }
        // Stops the handler first and then drops the callback. A later setConfig or start builds a
        // fresh handler.
        this.stopRenderer();
        this.callback = null;
    }

    public void resumeRendering() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[22] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 180).isSupported) {
            return;
        }
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.resume();
            Logger2.log(TAG, "resume" + this);
        }

    }

    public void setBitmap(Bitmap bitmap, boolean force) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[24] >> 3 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{bitmap, force}, this, 196).isSupported) {
            return;
        }
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.setBitmap(bitmap, force);
        }

    }

    public void setCallback(SpectrumHandler.DrawStartListener callback) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[20] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(callback, this, 165).isSupported) {
            return;
        }
        // Kept so that a handler built later by setConfig receives it too.
        this.callback = callback;
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.setListener(callback);
        }

    }

    public void setScale(float factor) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[37] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(factor, this, 302).isSupported) {
            return;
        }
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.setFactor(factor);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[35] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(canvas, this, 284).isSupported) {
            return;
        }
        // Draws when the view is visible or a frame was requested, and either branch signals
        // waiters. Otherwise the default View drawing runs and no signal is sent.
        if (this.isShown() || this.invalidated) {
            if (this.needsClear) {
                SpectrumUtils.drawBackground(canvas);
                this.needsClear = false;
            } else {
                SpectrumHandler handler = this.renderer;
                if (handler != null) {
                    handler.draw(canvas);
                }
            }

            this.invalidated = false;
            this.notifyFrameDone();
        } else {
            super.onDraw(canvas);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[19] >> 3 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{changed, left, top, right, bottom}, this, 156).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Marks layout as done and passes the new size, right - left by bottom - top, to the
        // handler.
        this.laidOut = true;
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.onSizeChanged(right - left, bottom - top);
        }

    }

    public void setSpectrumData(double[] data) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[25] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(data, this, 203).isSupported) {
            return;
        }
        SpectrumHandler handler = this.renderer;
        if (handler != null) {
            handler.setSpectrumData(data);
        }

    }

    @Override
    public void start() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[21] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 174).isSupported) {
            return;
        }
        // A missing handler is built. An existing one has its pending callbacks and messages
        // removed, so stale work does not run before the restart.
        if (this.renderer == null) {
            this.ensureRenderer();
            Logger2.log(TAG, "start prepare" + this);
        } else {
            this.renderer.removeCallbacksAndMessages(null);
            Logger2.log(TAG, "removeCallbacksAndMessages" + this);
        }

        this.renderer.start();
    }
}
