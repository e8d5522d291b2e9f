/*
 * Drives the spectrum renderer on a Looper by turning public calls into messages that
 * handleMessage runs on that looper's thread. prepare() drops the current task and posts PREPARE,
 * which polls every 100 ms until the clock reports layout done, then builds or reconfigures the
 * SpectrumDrawTask, sets ready and notifies the DrawStartListener through EventCenter. After that,
 * start(), resume() and pause() post START, RESUME or PAUSE, and RESUME starts an UPDATE loop that
 * draws one frame per message. In mode 0 a Choreographer frame callback re-arms that loop; in mode
 * 2 a delayed message sized from the measured draw time does. release() sets stopped and posts
 * STOP, which empties the queue, drops the frame callback and quits a non-main looper.
 */
package cn.zenrevik.ui.spectrum;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.ui.spectrum.drawtask.DefaultDrawTask;
import cn.zenrevik.ui.spectrum.drawtask.SpectrumDrawTask;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

import event.EventCenter;

/**
 * 频谱视图的渲染句柄
 */
public class SpectrumHandler extends Handler{

    /**
     * Config handed to the draw task on every frame. It may be null, in which case ensureDrawTask
     * falls back to DefaultDrawTask.
     */
    private SpectrumConfig view ;
    /**
     * Millisecond timestamp. START sets it from its message object, or 0 if none, and PAUSE and
     * STOP stamp the current time. PAUSE only calls pauseAnimation when it is already positive.
     */
    private long lastTime ;
    /**
     * Target frame spacing for the delayed render mode, compared against the value
     * clock.measureDrawTime() returns and passed as a delay in milliseconds.
     */
    private long frameInterval = 16 ;
    /**
     * 0 renders on Choreographer frame callbacks and 2 renders on delayed messages; with any other
     * value UPDATE draws nothing. prepare() forces 2 below API 16 and on one hard-coded device.
     */
    private int renderMode = 0 ;
    // 1 = playing, 2 = paused
    private volatile int state = 2 ;
    /**
     * Set only after PREPARE has built the draw task, and cleared by prepare(). start(), RESUME
     * and FOCUS_RENDER do nothing while it is false. Volatile, like state and stopped, so writes
     * from public methods are visible to handleMessage.
     */
    private volatile boolean ready;
    /**
     * Once true, renderFrame and renderDelayed return without drawing or rescheduling, which ends
     * the UPDATE loop; RESUME clears it.
     */
    private volatile boolean stopped ;

    /**
     * Reports layout readiness to PREPARE and measures each frame's draw time, which renderDelayed
     * uses to size the next delay.
     */
    private final SpectrumClock clock ;
    /**
     * release() nulls this, so a draw-start task already posted calls release() again instead of
     * notifying.
     */
    private DrawStartListener listener ;

    private SpectrumDrawTask drawTask ;
    /**
     * Created by prepare() only in render mode 0 and nulled by STOP; renderFrame posts it for the
     * next display frame.
     */
    private FrameTickCallback frameCallback ;

    /**
     * Feeds each display frame back into the message queue as UPDATE, so drawing stays on the
     * handler's thread while its pacing follows the Choreographer.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private class FrameTickCallback implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            // As in most methods below, when this switch bit is set and SwordProxy reports the
            // call as supported, the rest of the body is skipped.
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[8] >> 4) & 1) > 0
                    && SwordProxy.proxyOneArg(frameTimeNanos, this, 69).isSupported) {
                return;
            }
            sendEmptyMessage(UPDATE);
        }

    }

    /**
     * Gets the clock once the draw task is ready. It is called from a task posted to EventCenter,
     * not directly from handleMessage.
     */
    public interface DrawStartListener {
        void onDrawStart(SpectrumClock clock);
    }

    /**
     * The looper decides which thread runs every message. STOP quits it unless it is the main
     * looper.
     */
    public SpectrumHandler(Looper looper, SpectrumClock clock ) {
        super(looper);
        this.clock = clock ;
    }

    /**
     * On first use, creates the task from the view's factory, or DefaultDrawTask when no view is
     * set, and seeds it with the current play state. An existing task only has the view
     * re-applied. In both branches the runnable then runs synchronously, so PREPARE's work happens
     * after the task is configured.
     */
    private void ensureDrawTask(Runnable run) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[55] >> 1) & 1) > 0
                && SwordProxy.proxyOneArg(run, this, 442).isSupported) {
            return;
        }
        Logger2.log("FFTID", "初始化DrawTask:" + (null != view ? view.getStyleKey() : null)) ;
        if( null == drawTask ) {
            if(null != view)
                drawTask = view.createDrawTask() ;
            else
                drawTask = new DefaultDrawTask() ;
            drawTask.setConfig(view);
            drawTask.setPlayState(state);
            run.run();
        } else {
            drawTask.setConfig(view);
            run.run();
        }
    }

    /**
     * Replaces any queued UPDATE with a single immediate one, so repeated requests do not stack
     * extra frames.
     */
    private void requestUpdate() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[53] >> 7) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 432).isSupported) {
            return;
        }
        removeMessages(UPDATE);
        sendEmptyMessage(UPDATE);
    }

    /**
     * Mode 0 frame. The callback is posted before drawing so the next frame is already requested,
     * and queued UPDATEs are removed so only the callback drives the loop.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void renderFrame() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[64] >> 3) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 516).isSupported) {
            return;
        }
        // A stopped handler neither draws nor posts another callback, so the loop ends here.
        if( stopped ) return ;

        Choreographer.getInstance().postFrameCallback( frameCallback );
        removeMessages(UPDATE);
        // drawTask is non-null here because UPDATE checks it before calling.
        drawTask.onFrame(view);
        clock.measureDrawTime();
    }

    /**
     * Mode 2 frame that pads the gap up to frameInterval. Example: if measureDrawTime returns 6,
     * the next UPDATE is sent 16 - 6 = 10 ms later; a return of 20 sends it at once.
     */
    private void renderDelayed() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[64] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 518).isSupported) {
            return;
        }
        if( stopped ) return ;
        removeMessages(UPDATE);
        drawTask.onFrame(view);
        long cost = clock.measureDrawTime();
        if( cost < frameInterval ) {
            sendEmptyMessageDelayed(UPDATE, frameInterval - cost);
        } else {
            sendEmptyMessage(UPDATE);
        }
    }

    /**
     * Resets the task's internal state without discarding it. Nothing happens before PREPARE has
     * created a task.
     */
    public void releaseTask() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[62] >> 6) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 503).isSupported) {
            return;
        }
        if(null != drawTask) {
            drawTask.reset();
        }
    }

    /**
     * Paints the task's current frame onto the given canvas; before a task exists nothing is
     * drawn.
     */
    public void draw(Canvas canvas) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[56] >> 4) & 1) > 0
                && SwordProxy.proxyOneArg(canvas, this, 453).isSupported) {
            return;
        }
        if( null != drawTask ) {
            drawTask.draw(canvas, view);
        }
    }

    /**
     * Stopped or paused (state 2) counts as idle. setDrawTask uses this to decide whether to force
     * a still frame.
     */
    public boolean isIdle() {
        return (stopped || state == 2) ;
    }

    /**
     * Message codes for handleMessage. Code 11 is handled as well but has no named constant.
     */
    public static final int RESUME = 3 ;
    public static final int UPDATE = 2 ;
    public static final int PREPARE = 5 ;
    public static final int PAUSE = 7 ;
    public static final int FOCUS_RENDER = 12 ;
    public static final int START = 1 ;
    public static final int STOP = 6 ;

    @Override
    public void handleMessage(Message msg) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[51] >> 6) & 1) > 0
                && SwordProxy.proxyOneArg(msg, this, 415).isSupported) {
            return;
        }
        switch (msg.what) {

            // Cancels a pending RESUME, pushes the paused state to the task and draws one frame,
            // so the view shows a still image. pauseAnimation is skipped while lastTime is still
            // 0, as after a START with no object.
            case PAUSE:
                Logger2.log("SpectrumDrawTask" , state + "--CASE PAUSE-->" + ready) ;
                removeMessages(RESUME);
                if( null != drawTask ) {                //drawTask 绘制循环句柄
                    Logger2.log("playState" , "---handler.msg.pause.task.setplaystate--");
                    drawTask.changePlayState(state);
                    // The queued UPDATE is removed only when the task reports it is not running; a
                    // running task keeps its next frame.
                    if( !drawTask.isRunning() )
                        removeMessages(UPDATE);
                    if(lastTime > 0L) {
                        drawTask.pauseAnimation();
                    }
                    lastTime = System.currentTimeMillis() ;

                    SpectrumConfig t = view ;
                    if(null != t) {
                        drawTask.onFrame(t);
                    }
                    if( null != clock ) {
                        clock.measureDrawTime();
                    }
                }
                break ;
            case PREPARE:                   //clock 准备， ensureDrawTask 初始化 spectrumDtawTask
                Logger2.log("SpectrumDrawTask" , state + "--CASE PREPARE-->" + ready) ;
                // Retries every 100 ms until layout is done. Any earlier PREPARE is removed first,
                // so retries do not pile up.
                if(!clock.isLayoutDone()) {                //truer 基准时间钟
                    removeMessages(PREPARE);
                    sendEmptyMessageDelayed(PREPARE, 100);
                } else {
                    ensureDrawTask(new Runnable() {
                        @Override
                        public void run() {
                            byte[] runSwitches = SwordSwitches.switches1;
                            if (runSwitches != null && ((runSwitches[44] >> 4) & 1) > 0
                                    && SwordProxy.proxyOneArg(null, this, 357).isSupported) {
                                return;
                            }
                            Logger2.log("SpectrumDrawTask" , state + "--CASE PREPARE-->prepare run True") ;
                            ready = true;
                            // The listener is checked again inside the posted task because
                            // release() can null it in between; in that case release() is called
                            // once more.
                            if( null != listener  ) {
                                EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                                    @Override
                                    public void call() {
                                        byte[] callSwitches = SwordSwitches.switches1;
                                        if (callSwitches != null && ((callSwitches[20] >> 3) & 1) > 0
                                                && SwordProxy.proxyOneArg(null, this, 164).isSupported) {
                                            return;
                                        }
                                        if (listener != null) {
                                            listener.onDrawStart(clock);
                                        } else {
                                            SpectrumHandler.this.release();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                break ;
            // Clears stopped and, once ready, restarts the UPDATE loop and pushes the play state.
            // Before ready, only stopped is cleared.
            case RESUME:
                Logger2.log("SpectrumDrawTask" , state + "--CASE RESUME-->") ;
                removeMessages(PAUSE);
                stopped = false ;                               //theard run false
                if( ready ) {
                    removeMessages(RESUME);
                    sendEmptyMessage(UPDATE);
                    if(null != drawTask) drawTask.changePlayState(state);
                }
                break ;

            // Clears every queued message and runnable and stops the frame callback. For a
            // non-main looper it also quits the looper, so no later message is handled on it.
            case STOP:
                if(msg.what == STOP) {
                    this.removeCallbacksAndMessages(null);
                }

                stopped = true ;
                lastTime = System.currentTimeMillis();

                if( null != frameCallback ) {
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        Choreographer.getInstance().removeFrameCallback( frameCallback );
                    frameCallback = null ;
                }
                if( msg.what == STOP && getLooper() != Looper.getMainLooper() ) {
                    getLooper().quit();
                }
                break ;

            case 11:                    //request an immediate update
                requestUpdate();
                break ;

            case UPDATE:                //move spectrum style
                // Skipped when the task neither runs nor is in play state 1; the loop then ends
                // until something sends UPDATE again. Also skipped while drawTask is unset.
                if(null == drawTask || (!drawTask.isRunning() && drawTask.getPlayState() != 1)) {
                    Logger2.log("SpectrumDrawTask" , state + "--CASE UPDATE-not run->") ;
                } else {
                    // Any renderMode other than 0 or 2 falls through without drawing or
                    // rescheduling, which ends the loop.
                    if( renderMode == 0 ) renderFrame();
                    else if( renderMode == 2 )
                        renderDelayed();
                }
                break ;

            case START:             //init lastTime
                Logger2.log("SpectrumDrawTask" , state + "--CASE START-->") ;
                // msg.obj must be a Long or null, or the cast throws. start() sends START with no
                // object, so lastTime becomes 0.
                Long lastTime = (Long) msg.obj;
                if( null != lastTime ) {
                    this.lastTime = lastTime;
                } else {
                    this.lastTime = 0L;
                }
                break ;

            // Draws a single frame outside the loop, as used while idle. If the task is missing it
            // retries every 200 ms, but only while ready stays true.
            case FOCUS_RENDER:
                Logger2.log("SpectrumDrawTask" , state + "--FOCUS_RENDER-->" + ready) ;
                if( ready ) {
                    if( null != clock && null != drawTask ) {
                        drawTask.onFrame(view);
                        clock.measureDrawTime();
                    } else {
                        sendEmptyMessageDelayed(FOCUS_RENDER, 200L);
                    }
                }
                break ;
        }
    }

    /**
     * Pushes the new size to the config and re-lays out the task only when the config reports a
     * change. While paused it forces a still frame. If not ready yet, it starts PREPARE and
     * replaces any queued one.
     */
    public void onSizeChanged(int w, int h) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[54] >> 5) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{w, h}, this, 438).isSupported) {
            return;
        }
        if( null != view ) {
            view.setSize(w, h);
            if (null != drawTask && view.isChanged() ) {
                drawTask.updateLayout();
            }
            if( state == 2 ) {
                sendEmptyMessage(FOCUS_RENDER);
            }
        }

        if( !ready ) {
            removeMessages(PREPARE);
            sendEmptyMessage(PREPARE);
        }
    }

    /**
     * state is written before PAUSE is posted so the handler reads 2, and the task gets the state
     * at once, ahead of the queued message.
     */
    public void pause() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[58] >> 3) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 468).isSupported) {
            return;
        }
        removeMessages(RESUME);
        state = 2 ;
        sendEmptyMessage(PAUSE) ;
        if( null != drawTask) {
            drawTask.setPlayState(state);
        }
    }

    /**
     * Begins setup again: clears ready, picks the render mode and drops the current task, so
     * PREPARE builds a fresh one through ensureDrawTask.
     */
    public void prepare() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[56] >> 0) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 449).isSupported) {
            return;
        }
        ready = false ;
        // Choreographer needs API 16, so older systems fall back to the delayed mode.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && renderMode == 0 ) {
            renderMode = 2;
        }

        if( "EEBBK".equals( Build.MANUFACTURER ) && Build.MODEL.contains( "S5" )
                && "H7000".equals( Build.DEVICE )) {
            renderMode = 2 ;
        }
        // The frame callback exists only for mode 0.
        if(renderMode == 0) {
            frameCallback = new FrameTickCallback() ;
        }
        drawTask = null ;
        sendEmptyMessage(PREPARE) ;
    }

    /**
     * stopped is set at once, so a frame already queued stops drawing before STOP arrives. The
     * listener is cleared so a pending draw-start task calls release() instead of notifying.
     */
    public void release() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[57] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 462).isSupported) {
            return;
        }
        stopped = true ;                   //preissue
        if( null != drawTask ) {
            drawTask.onPaused();
        }
        listener = null ;
        sendEmptyMessage(STOP);
    }

    /**
     * Mirror of pause(): writes state 1, drops a queued PAUSE, posts RESUME and pushes the state
     * to the task immediately.
     */
    public void resume() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[59] >> 0) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 473).isSupported) {
            return;
        }
        removeMessages(PAUSE);
        state = 1 ;
        sendEmptyMessage(RESUME) ;
        if( null != drawTask) {
            drawTask.setPlayState(state);
        }
    }

    /**
     * The bitmap is forwarded only when a draw task exists.
     */
    public void setBitmap(Bitmap bitmap, boolean blur) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[59] >> 4) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{bitmap, blur}, this, 477).isSupported) {
            return;
        }
        if(drawTask != null) {
            drawTask.setCoverBitmap(bitmap, blur);
        }
    }

    public void setListener(DrawStartListener listener) {
        this.listener = listener;
    }

    /**
     * The new view reaches the task's config only through ensureDrawTask or setDrawTask, although
     * frames already pass it directly to onFrame.
     */
    public void setView(SpectrumConfig view) {
        this.view = view;
    }

    /**
     * Installs a task from outside the loop and configures it with the current view, play state
     * and layout. If idle, it forces a still frame. A null argument is ignored.
     */
    public void setDrawTask(SpectrumDrawTask drawTask) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[60] >> 4) & 1) > 0
                && SwordProxy.proxyOneArg(drawTask, this, 485).isSupported) {
            return;
        }
        if( null != drawTask ) {
            drawTask.setConfig(view);
            this.drawTask = drawTask;
            this.drawTask.setPlayState(state);
            this.drawTask.updateLayout();
            if(isIdle()) {
                sendEmptyMessage(FOCUS_RENDER);
            }
        }
    }

    public void setFactor(float number) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[64] >> 0) & 1) > 0
                && SwordProxy.proxyOneArg(number, this, 513).isSupported) {
            return;
        }
        if( null != drawTask) {
            drawTask.setOffsetAngle(number);
        }
    }

    /**
     * Does nothing before PREPARE finishes. Otherwise it queues START (which resets lastTime to 0)
     * followed by PAUSE or RESUME to match the current state, in that order.
     */
    public void start() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[62] >> 2) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 499).isSupported) {
            return;
        }
        if( ready ) {
            removeMessages(START);
            sendEmptyMessage(START);
            if( state == 2 ) {
                sendEmptyMessage(PAUSE);
            } else {
                sendEmptyMessage(RESUME);
            }
        }
    }

    /**
     * Passed straight to the task on the caller's thread; dropped when no task exists yet.
     */
    public void setSpectrumData(double[] tmp) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[60] >> 1) & 1) > 0
                && SwordProxy.proxyOneArg(tmp, this, 482).isSupported) {
            return;
        }
        if(drawTask != null) {
            drawTask.updateSpectrum(tmp);
        }
    }
}
