/*
 * Turns incoming spectrum arrays into a circle of bars drawn around a spinning album-cover disk.
 * updateSpectrum resamples each input into barCount values, or zeroes it every 30 to 39 updates,
 * and shifts the result into previousValues and targetValues. Each frame, onFrame and updateConfig
 * size the layout, blend those two arrays by elapsed time, optionally smooth them, pass them to
 * the subclass's drawSpectrum and advance the disk angle. draw then has the subclass paint its
 * bars and paints the cover on top as a shader-filled circle, tilted by a Camera Y rotation during
 * the flip sequence. Most methods first test a bit of SwordSwitches.switches1 and return early, or
 * return the proxy's result, when SwordProxy reports the call as supported.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.palette.graphics.Palette;

import app.anim.FloatRect;
import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.util.DensityUtil;
import cn.zenrevik.base.util.SafeMath;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.ui.spectrum.SpectrumConfig;
import cn.zenrevik.ui.spectrum.SpectrumSmoother;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

/**
 * 频谱绘制
 */
public abstract class SpectrumDrawTask {

    /**
     * Fills the disk circle. Its shader is built from shaderBitmap, or from the fallback resource
     * in applyCoverShader, and updateRotation resets its alpha from the config on every frame.
     */
    private final Paint imagePaint;
    /**
     * Translucent white (alpha 100). It also serves as the "no color extracted yet" marker,
     * because refreshCoverBitmap and getDominantColor compare against it to decide whether to run
     * extraction.
     */
    public static final int DEFAULT_COLOR = Color.argb(100, 255, 255, 255);

    /**
     * Latest resampled frame. It usually points at scratchValues, or at the caller's own array
     * when resampleSpectrum passes input through unchanged, so its contents can change on the next
     * update.
     */
    protected double[] spectrumValues;
    /**
     * Reused buffer written by both createEmptySpectrum and resampleSpectrum. It is reallocated
     * whenever its length differs from what the current call needs.
     */
    private double[] scratchValues;
    /**
     * Blend output of interpolateSpectrum, allocated once at barCount entries and zero-filled on
     * every call.
     */
    private double[] interpolatedValues;

    /**
     * targetValues and previousValues hold the two newest frames, and interpolation moves from
     * previousValues toward targetValues. copySpectrum skips arrays of unequal length, so both
     * must keep the length of the first frame that allocated them.
     */
    protected double[] targetValues;
    protected double[] previousValues;
    /**
     * Output buffer for SpectrumSmoother, reallocated whenever barCount changes.
     */
    protected double[] smoothedValues;
    /**
     * Time of the previous interpolateSpectrum call, used to add up elapsedTime between draws.
     */
    long lastTime;
    /**
     * Time of the last accepted spectrum frame. frameInterval is the gap between the two latest
     * accepted frames and is the denominator of the blend factor.
     */
    long lastFrameTime;
    /**
     * Incremented on each accepted update. lastFrameCount records the value interpolateSpectrum
     * last saw, so it can tell that a new frame has arrived.
     */
    protected long frameCount;
    protected long lastFrameCount;
    long frameInterval;
    protected float baseRadius; // 频谱半径
    /**
     * Added to the half cover size in updateLayout to give baseRadius.
     */
    protected int radiusPadding; //频谱半径用于于唱片留出一定距离
    /**
     * Number of output bars. It sizes the resample, empty and smoothing buffers.
     */
    protected int barCount = 128;
    protected float offsetAngle;//the angle to start with
    protected float progressValue;
    /**
     * When false, interpolateSpectrum returns the raw linear blend without running
     * SpectrumSmoother.
     */
    protected boolean smoothOutput = true;

    /**
     * 控制唱片的转速
     */
    private float rotationPeriod = 25000;

    /**
     * 控制唱片的转角
     */
    protected float rotationDegrees = 0;

    /**
     * Stays zero until the first playing frame. updateRotation shifts it forward by each pause's
     * length so the disk resumes at the angle where it stopped.
     */
    private long rotationStartTime = 0;

    /**
     * 当前的播放状态
     */
    protected volatile int playState = 1;
    /**
     * Only cleared in reset and read by isRunning.
     */
    private volatile boolean running;
    /**
     * When true, setCoverBitmap forces DEFAULT_COLOR and refreshCoverBitmap skips Palette
     * extraction.
     */
    private volatile boolean colorFixed;

    //当前频谱使用的画笔颜色
    protected int currentColor = DEFAULT_COLOR;
    //优先使用的主色
    protected int dominantColor = currentColor;
    protected float alpha = 0;

    protected Bitmap coverBitmap; // 当前的专辑图
    private Bitmap shaderBitmap; //用于画唱片的专辑图
    /**
     * Replaced on every updateConfig and draw call. It supplies the view center, cover size,
     * inner-radius multiplier and alpha.
     */
    protected SpectrumConfig spectrumConfig;

    /**
     * 随机时间刷新频谱
     */
    protected Random random = new Random();
    /**
     * 绘制时间计数
     */
    float elapsedTime;

    /**
     * True pools the input into barCount bars by taking the peak of each window. False keeps the
     * input's own length.
     */
    protected boolean barAveraging = true;

    /**
     * Upper bound used in resampleSpectrum when positive; zero disables the cap.
     */
    protected double maxValue = 0;


    protected double sensitivity = 2;

    /**
     * Wall-clock time of the first pauseAnimation call since the last resume. Zero means no pause
     * is pending.
     */
    private long pauseStartTime;
    //刷新间隔帧数，30~39
    int refreshInterval = random.nextInt(10) + 30;

    /**
     * Must run where KwApp's context is available. The screen density read here scales the
     * perspective terms in drawDisk.
     */
    public SpectrumDrawTask() {
        imagePaint = new Paint();
        imagePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        imagePaint.setColor(Color.argb(0x33, 0xFF, 0xFF, 0xFF));
        imagePaint.setAntiAlias(true);
        imagePaint.setTextSize(30);
        density = KwApp.getAppContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 3D相机，加了个旋转动画
     */
    private Camera camera = new Camera();
    /**
     * Reused each drawDisk call to hold the Camera transform.
     */
    private Matrix matrix = new Matrix();
    /**
     * Y-axis rotation in degrees applied by drawDisk. startAnimation drives it from 0 to 90 and
     * then from 270 to 360, and reset puts it back to 0.
     */
    float flipAngle;
    private float density;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int highlightColor = Color.argb(150, 255, 255, 255);
    private int shadowColor = Color.argb(100, 0, 0, 0);
    private float innerMargin = DensityUtil.dp(8);
    private float outerMargin = DensityUtil.dp(5);
    private float borderWidth = DensityUtil.dp(2);
    private float shadowOffset = DensityUtil.dp(8);
    private RectF bounds = new RectF();
    private AnimatorSet spinAnimatorSet;
    /**
     * Holds the current two-step flip sequence. reset cancels it and drops the reference.
     */
    private AnimatorSet animatorSet;
    /**
     * Set by the cancel listener. Both end listeners check it, so a cancelled flip neither
     * advances animationState nor swaps the shader.
     */
    private boolean cancelled;

    public boolean isRunning() {
        return running;
    }

    /**
     * Forces a full size recomputation. It clears the changed flag and zeroes the cover size so
     * computeSize recalculates, then derives the ring radius. Example: with a half cover size of
     * 150 and radiusPadding 10, baseRadius is 160.
     */
    public void updateLayout() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[44] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 358).isSupported) {
            return;
        }
        if (spectrumConfig == null) {
            return;
        }
        spectrumConfig.clearChanged();
        spectrumConfig.setCoverSize(0);
        computeSize();
        baseRadius = spectrumConfig.getHalfCoverSize() + radiusPadding;
        int coverSize = spectrumConfig.getCoverSize();
        // Rescales only when a usable cover exists and the current shader bitmap's size no longer
        // matches the new coverSize, so an unchanged size keeps the existing shader.
        if (coverBitmap != null && shaderBitmap != null
                && !coverBitmap.isRecycled()
                && coverBitmap.getWidth() > 0 && coverBitmap.getHeight() > 0
                && coverSize > 0
                && (shaderBitmap.getWidth() != coverSize || shaderBitmap.getHeight() != coverSize)) {
            shaderBitmap = Bitmap.createScaledBitmap(coverBitmap, coverSize, coverSize, false);
            imagePaint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Only the first call records the time, so repeated calls during one pause keep the original
     * start and the whole pause is later subtracted in updateRotation.
     */
    public void pauseAnimation() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[44] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 356).isSupported) {
            return;
        }
        if (pauseStartTime < 1L) {
            pauseStartTime = System.currentTimeMillis();
        }

    }

    /**
     * 播放状态变量
     */
    public void changePlayState(int playState) {
        // Same effect as setPlayState; only the log text differs.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[36] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(playState, this, 291).isSupported) {
            return;
        }
        Logger2.log("SpectrumDrawTask", this.playState + "----->" + playState + " , this is " + this);
        this.playState = playState;
    }

    /**
     * Null or recycled bitmaps are ignored, and so is the instance already held, but colorFixed is
     * stored first in every case that reaches it. Color and shader are refreshed only once the
     * config has a positive cover size; until then the bitmap is just kept for refreshCoverBitmap
     * to pick up during draw.
     */
    public void setCoverBitmap(Bitmap bitmap, boolean colorFixed) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[36] >> 5 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{bitmap, colorFixed}, this, 294).isSupported) {
            return;
        }
        this.colorFixed = colorFixed;
        if (bitmap != null && !bitmap.isRecycled()) {
            if (coverBitmap == bitmap) {
                return;
            }
            coverBitmap = bitmap;
            if (spectrumConfig != null) {
                int coverSize = spectrumConfig.getCoverSize();
                if (coverSize > 0 && coverBitmap.getWidth() > 0 && coverBitmap.getHeight() > 0) {
                    int color = currentColor;
                    if (!colorFixed) {
                        currentColor = getDominantColor(coverBitmap);
                    } else {
                        currentColor = DEFAULT_COLOR;
                    }
                    // onColorChanged fires only on an actual change, so passing the same cover
                    // twice does not notify subclasses again.
                    if (color != currentColor) {
                        onColorChanged(currentColor);
                    }
                    // A cover already square at coverSize is used directly as the shader bitmap;
                    // otherwise an unfiltered scaled copy is made.
                    boolean needRecycleShader = coverBitmap.getWidth() != coverSize
                            || coverBitmap.getHeight() != coverSize;
                    if (needRecycleShader) {
                        shaderBitmap = Bitmap.createScaledBitmap(coverBitmap, coverSize, coverSize, false);
                    } else {
                        shaderBitmap = coverBitmap;
                    }
                    if (shaderBitmap != null && imagePaint != null) {
                        imagePaint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    }
                }
            }
        }
    }

    /**
     * 配置项
     */
    public void setConfig(final SpectrumConfig config) {
        // Stores the config. When its label is empty and getThreadType is positive, that value is
        // decoded as a drawable resource and installed as a fixed-color cover. The config must not
        // be null, because getLabel is called on it.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[41] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(config, this, 333).isSupported) {
            return;
        }
        spectrumConfig = config;
        if (TextUtils.isEmpty(config.getLabel())) {
            AppCompatActivity activity = MainActivity.getInstance();
            if (spectrumConfig.getThreadType() > 0 && activity != null) {
                setCoverBitmap(BitmapFactory.decodeResource(activity.getResources(),
                        spectrumConfig.getThreadType()), true);
            }
        }
    }

    public void setPlayState(int playState) {
        byte[] switches = SwordSwitches.switches1;
        // Written from setters and read by the frame methods; the change takes effect on the next
        // updateSpectrum or frame.
        if (switches != null && (switches[42] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(playState, this, 339).isSupported) {
            return;
        }
        Logger2.log("SpectrumDrawTask", this.playState + "--setPlayState-->" + playState + " , this is " + this);
        this.playState = playState;
    }

    public void setOffsetAngle(float offsetAngle) {
        if (offsetAngle != this.offsetAngle) {
            this.offsetAngle = offsetAngle;
        }
    }

    /**
     * 更新频谱数据
     *
     * @param spectrum 频谱数据
     */
    public synchronized void updateSpectrum(double[] spectrum) {
        // Drops input while playState is 2. Otherwise it counts the frame, resamples it (or
        // substitutes zeros on the refresh frame), then shifts the previous target into
        // previousValues and the new data into targetValues. frameCount is never reset, so after
        // frame 32 with a new interval of 35, frame 35 is the next zeroed one.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[39] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(spectrum, this, 316).isSupported) {
            return;
        }
        if (playState == 2) {
            return;
        }
        frameCount++;
        long currentTimeMillis = System.currentTimeMillis();
        if (SafeMath.remainderLong(frameCount, refreshInterval) != 0) {
            spectrumValues = resampleSpectrum(spectrum);
        } else {
            spectrumValues = createEmptySpectrum();
            refreshInterval = random.nextInt(10) + 30;
        }
        if (spectrumValues != null && spectrumValues.length > 0) {
            // Measured only between accepted frames, so interpolateSpectrum spreads the blend over
            // the real arrival gap. Example: frames at 1000 and 1033 give 33.
            frameInterval = currentTimeMillis - lastFrameTime;
            lastFrameTime = currentTimeMillis;

            // On the first frame both arrays receive the same data, so the first blends are flat
            // rather than rising from zero.
            if (targetValues == null) {
                targetValues = new double[spectrumValues.length];
                copySpectrum(spectrumValues, targetValues);
                if (previousValues == null) {
                    previousValues = new double[spectrumValues.length];
                }
                copySpectrum(targetValues, previousValues);
            } else {
                // Target must be copied into previous before it is overwritten; reversing the two
                // copies would make both arrays equal and freeze the blend.
                copySpectrum(targetValues, previousValues);
                copySpectrum(spectrumValues, targetValues);
            }
        }
    }


    /**
     * Returns scratchValues itself, so the zero frame shares storage with resampleSpectrum's
     * output.
     */
    public double[] createEmptySpectrum() {
        if (scratchValues == null || scratchValues.length != barCount) {
            scratchValues = new double[barCount];
        }
        for (int i = 0; i < barCount; i++) {
            scratchValues[i] = 0;
        }
        return scratchValues;
    }

    /**
     * Converts a polar point (radius, angle in degrees) around the config's center into canvas
     * coordinates and writes only the right and bottom of rect. Canvas Y grows downward, so angle
     * 90 gives x = halfWidth and y = halfHeight + radius.
     */
    public void setPolarPoint(FloatRect rect, double radius, float angle) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[43] >> 4 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{rect, radius, angle}, this, 349).isSupported) {
            return;
        }
        double fx = spectrumConfig.getHalfWidth() + radius * Math.cos(Math.PI * angle / 180F);
        double fy = spectrumConfig.getHalfHeight() + radius * Math.sin(Math.PI * angle / 180F);
        float x = (float) fx;
        float y = (float) fy;
        rect.setRight(x);
        rect.setBottom(y);
    }

    /**
     * 每次频谱更新的数据处理
     */
    public synchronized void updateConfig(SpectrumConfig config) {
        // Per-frame step. Layout must be refreshed first so the cover size is known, then the
        // spectrum is drawn or paused, then rotation is advanced.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[33] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(config, this, 266).isSupported) {
            return;
        }
        spectrumConfig = config;
        if (config != null && config.isChanged()) {
            updateLayout();
        }
        refreshSpectrum();
        updateRotation();
    }

    /**
     * Runs only when the height is positive and the cover size is still unset. Diameter = min(0.66
     * × maxHeight, 0.85 × height, 0.66 × width). Example: width 1000, height 400 and maxHeight 500
     * give min(330, 340, 660) = 330.
     */
    public void computeSize() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[34] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 278).isSupported) {
            return;
        }
        if (spectrumConfig == null || spectrumConfig.getHeight() <= 0) {
            return;
        }
        if (spectrumConfig.getCoverSize() < 1) {
            final float width = 0.66f * spectrumConfig.getWidth();
            spectrumConfig.getHeight();
            final float height = 0.66f * spectrumConfig.getMaxHeight();
            final float defaultWidth = 0.85f * spectrumConfig.getHeight();
            float diameter = height < defaultWidth ? height : defaultWidth;
            if (diameter > width) {
                diameter = width;
            }
            if (diameter > defaultWidth) {
                diameter = defaultWidth;
            }
            spectrumConfig.setCoverSize((int) diameter);
        }
    }

    /**
     * Returns the disk to its resting state: flip angle 0, DISK state, pending starter removed
     * from the main handler, both animator sets cancelled and dropped, and the cover shader
     * reapplied.
     */
    public void reset() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[47] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 382).isSupported) {
            return;
        }
        running = false;
        animationState = AdAnimationState.DISK;
        flipAngle = 0;
        if (startAnimationTask != null) {
            App.getMainHandler().removeCallbacks(startAnimationTask);
        }
        if (spinAnimatorSet != null) {
            if (spinAnimatorSet.isRunning()) {
                spinAnimatorSet.cancel();
            }
            spinAnimatorSet = null;
        }
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }
        applyCoverShader();
    }

    /**
     * Linearly blends previous toward target by alpha = elapsed / frameInterval, capped at 1.
     * Example: previous 10, target 30, 8 ms into a 32 ms interval gives alpha 0.25 and 15. The
     * returned array is a reused buffer, so callers must not keep it across frames.
     */
    public double[] interpolateSpectrum() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[43] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 351);
            if (result.isSupported) {
                return (double[]) result.result;
            }
        }
        if (interpolatedValues == null) {
            interpolatedValues = new double[barCount];
        } else {
            Arrays.fill(interpolatedValues, 0);
        }
        // Before the first accepted frame, every bar is zero.
        if (targetValues == null || previousValues == null) {
            return interpolatedValues;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The first call after a new frame restarts elapsedTime at 0, so that draw shows
        // previousValues exactly.
        if (lastFrameCount != 0L && lastFrameCount == frameCount) {
            elapsedTime += (currentTimeMillis - lastTime);
        } else {
            elapsedTime = 0;
            lastFrameCount = frameCount;
        }
        lastTime = currentTimeMillis;
        float alpha = SafeMath.divideFloat(elapsedTime, frameInterval);
        if (alpha > 1) {
            alpha = 1;
        }
        // If either frame array is shorter than barCount, the caught exception stops the loop and
        // the remaining bars stay zero.
        try {
            for (int i = 0; i < barCount; i++) {
                interpolatedValues[i] = previousValues[i] + ((targetValues[i] - previousValues[i]) * alpha);
            }
        } catch (Exception e) {
        }
        if (!smoothOutput) {
            return interpolatedValues;
        }
        if (smoothedValues == null || smoothedValues.length != barCount) {
            smoothedValues = new double[barCount];
        }
        SpectrumSmoother.smooth(interpolatedValues, smoothedValues, interpolatedValues.length);
        return smoothedValues;
    }


    /**
     * In averaging mode, bar i is centered on sample i × count. Its value is the peak over the
     * window [round(mid − count/2), round(mid + count/2)), then scaled and capped. Example: 512
     * inputs and 128 bars give count 4, so bar 10 takes the max of samples 38..41. With fewer
     * inputs than bars, count is 1, bar i takes sample i, and bars past the input end are 0.
     */
    public double[] resampleSpectrum(double[] spectrum) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[40] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(spectrum, this, 323);
            if (result.isSupported) {
                return (double[]) result.result;
            }
        }
        if (barAveraging) {
            if (scratchValues == null || scratchValues.length != barCount) {
                scratchValues = new double[barCount];
            }
            double count = 1;
            if (spectrum.length > barCount) {
                count = SafeMath.divideInt(spectrum.length, barCount);
            }
            int length = spectrum.length;
            for (int i = 0; i < barCount; i++) {
                int start_mid = (int) (i * count);
                double mid = start_mid;
                int start = (int) Math.round(mid - (count / 2));
                if (start < 0) {
                    start = 0;
                }
                int end = (int) Math.round(mid + (count / 2));
                if (end > length) {
                    end = length;
                }
                if (start_mid < length) {
                    double max = spectrum[start_mid];
                    while (start < end) {
                        if (spectrum[start] > max) {
                            max = spectrum[start];
                        }
                        start++;
                    }
                    // An innerRadius above 1 acts as a gain; values of 1 or less leave the peak
                    // unscaled.
                    if (spectrumConfig != null && spectrumConfig.getInnerRadius() > 1) {
                        max *= spectrumConfig.getInnerRadius();
                    }
                    if (maxValue > 0) {
                        max = Math.min(maxValue, max);
                    }
                    scratchValues[i] = max;
                } else {
                    scratchValues[i] = 0;
                }
                // Called after each bar with the whole buffer, so a subclass can adjust bar i or
                // read earlier bars.
                onBarUpdated(i, scratchValues);
            }
            return scratchValues;
        } else if (spectrumConfig == null || spectrumConfig.getInnerRadius() <= 1) {
            return spectrum;
        } else {
            if (scratchValues == null || scratchValues.length != spectrum.length) {
                scratchValues = new double[spectrum.length];
            }
            // Here maxValue caps the gain factor rather than each value.
            double innerRadius = spectrumConfig.getInnerRadius();
            if (maxValue > 0) {
                innerRadius = Math.min(maxValue, innerRadius);
            }
            for (int i = 0; i < spectrum.length; i++) {
                scratchValues[i] = spectrum[i] * innerRadius;
            }
            return scratchValues;
        }
    }


    /**
     * 绘制所有频谱相关内容
     */
    public final synchronized void draw(Canvas canvas, SpectrumConfig config) {
        // Paints one frame. It relayouts if the config changed and skips drawing until a cover
        // size exists. It then refreshes color and shader, lets the subclass draw bars, and draws
        // the disk last so it covers the bars' inner ends.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[33] >> 4 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{canvas, config}, this, 269).isSupported) {
            return;
        }
        spectrumConfig = config;
        if (config != null && config.isChanged()) {
            updateLayout();
        }
        if (spectrumConfig == null || spectrumConfig.getCoverSize() < 1) {
            return;
        }
        refreshCoverBitmap();
        drawBars(canvas);
        drawDisk(canvas);
    }

    /**
     * Acts only while currentColor is still DEFAULT_COLOR, so once a real color is extracted this
     * returns immediately. With colorFixed the color stays default, and the call only installs a
     * shader when the paint has none.
     */
    private void refreshCoverBitmap() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[33] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 271).isSupported) {
            return;
        }
        if (coverBitmap == null || coverBitmap.isRecycled()) {
            return;
        }
        if (currentColor != DEFAULT_COLOR) {
            return;
        }
        int color = currentColor;
        if (!colorFixed) {
            currentColor = getDominantColor(coverBitmap);
        }
        if (color != currentColor) {
            onColorChanged(currentColor);
        }
        if (imagePaint.getShader() == null) {
            int coverSize = spectrumConfig.getCoverSize();
            if (shaderBitmap == null && coverSize > 0) {
                boolean needRecycleShader = coverBitmap.getWidth() != coverSize
                        || coverBitmap.getHeight() != coverSize;
                if (needRecycleShader) {
                    shaderBitmap = Bitmap.createScaledBitmap(coverBitmap, coverSize, coverSize, false);
                } else {
                    shaderBitmap = coverBitmap;
                }
            }
            imagePaint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Phases of the disk flip. drawDisk holds the disk's spin at 0 in DISK2AD90 and AD;
     * startAnimation moves the state to AD2DISK90 and then DISK.
     */
    private enum AdAnimationState {
        DISK2AD90,
        AD,
        AD2DISK90,
        DISK
    }

    private AdAnimationState animationState = AdAnimationState.DISK;

    /**
     * Applies the config alpha on every frame, but advances the angle only while playing. The
     * first playing frame just records the start time. A pending pause shifts the start forward.
     * Example: paused at 10000 and resumed at 13000 adds 3000, so the angle continues from where
     * it stopped.
     */
    private void updateRotation() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[35] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 282).isSupported) {
            return;
        }
        if (spectrumConfig != null) {
            imagePaint.setAlpha(spectrumConfig.getAlpha());
        }
        if (playState != 1) {
            return;
        }
        if (rotationStartTime == 0) {
            rotationStartTime = System.currentTimeMillis();
        } else {
            if (pauseStartTime > 1L) {
                long now = System.currentTimeMillis() - pauseStartTime;
                rotationStartTime += now;
                pauseStartTime = 0;
            }
            rotationDegrees = calculateRotationAngle();
        }
    }

    /**
     * 启动唱片翻转动画
     */
    private class AnimationStarter implements Runnable {

        @Override
        public void run() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && (switches[24] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 195).isSupported) {
                return;
            }
            startAnimation();
        }
    }

    private AnimationStarter startAnimationTask = new AnimationStarter();

    /**
     * Ensures a cover size exists first; without one, neither drawSpectrum nor onPaused is called.
     */
    private void refreshSpectrum() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[34] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 275).isSupported) {
            return;
        }
        computeSize();
        if (spectrumConfig == null || spectrumConfig.getCoverSize() < 1) {
            return;
        }
        if (playState == 1) {
            drawSpectrum(interpolateSpectrum());
        } else {
            onPaused();
        }
    }

    /**
     * Hook called on every frame while playState is not 1; empty by default.
     */
    public void onPaused() {
    }

    /**
     * Receives either interpolatedValues or smoothedValues. It runs inside the synchronized
     * updateConfig, so updateSpectrum cannot replace the frame arrays during the call.
     */
    public abstract void drawSpectrum(double[] values);

    /**
     * Called from draw after color and shader refresh and before the disk is painted.
     */
    public abstract void drawBars(Canvas canvas);

    /**
     * Called with the new color only when it differs from the previous one.
     */
    public void onColorChanged(int color) {
    }

    /**
     * 每个条形修饰
     *
     * @param i            第几个，从0开始
     * @param spectrumData 频谱数据
     */
    public void onBarUpdated(int i, double[] spectrumData) {
    }

    /**
     * Per-frame entry point; all work happens under updateConfig's lock.
     */
    public void onFrame(SpectrumConfig config) {
        updateConfig(config);
    }

    /**
     * 绘制唱片
     */
    public void drawDisk(Canvas canvas) {
        // The Camera's Y rotation becomes a matrix whose perspective terms are divided by density
        // to scale the tilt for the screen. The pre- and post-translation move the pivot to the
        // view center. The canvas is then shifted so the cover's square starts at the center minus
        // r, and the circle is spun around its own center. The shader bitmap is anchored at that
        // square's corner.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[35] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(canvas, this, 285).isSupported) {
            return;
        }
        if (matrix == null) {
            matrix = new Matrix();
        }

        float r = spectrumConfig.getHalfCoverSize();
        canvas.save();
        camera.save();
        camera.rotateY(flipAngle);
        camera.getMatrix(matrix);
        camera.restore();
        float[] v = new float[9];
        matrix.getValues(v);
        v[6] = v[6] / density;  //这两个参数影响透视
        v[7] = v[7] / density;
        matrix.setValues(v);

        //使效果在正中间实现
        matrix.preTranslate(-spectrumConfig.getHalfWidth(), -spectrumConfig.getHalfHeight());
        matrix.postTranslate(spectrumConfig.getHalfWidth(), spectrumConfig.getHalfHeight());
        canvas.concat(matrix);

        // After this translation the circle's bounding box is (0, 0, 2r, 2r), matching the
        // coverSize square of the shader bitmap.
        canvas.translate(spectrumConfig.getHalfWidth() - r,
                spectrumConfig.getHalfHeight() - r);
        if (animationState == AdAnimationState.DISK2AD90 || animationState == AdAnimationState.AD) {
            canvas.rotate(0, r, r);
        } else {
            //画布旋转提到画圆到中间，统一中心点
            canvas.rotate(rotationDegrees, r, r);
        }
        canvas.drawCircle(r, r, r, imagePaint);
        drawOverlay(canvas);
        canvas.restore();
    }

    private void drawOverlay(Canvas canvas) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[48] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(canvas, this, 389).isSupported) {
            return;
        }
        if (animationState == AdAnimationState.AD || animationState == AdAnimationState.DISK2AD90) {

        }
    }

    /**
     * Reinstates the disk image. A valid shaderBitmap is reused; otherwise the getThreadType
     * resource is decoded, scaled to coverSize, and the decoded original is recycled when scaling
     * produced a separate bitmap. Called from reset and at the midpoint of the flip.
     */
    private void applyCoverShader() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[47] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 378).isSupported) {
            return;
        }
        if (imagePaint == null) {
            return;
        }
        if (shaderBitmap != null && !shaderBitmap.isRecycled() && shaderBitmap.getWidth() > 0
                && shaderBitmap.getHeight() > 0) {
            imagePaint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            int coverSize = spectrumConfig.getCoverSize();
            AppCompatActivity activity = MainActivity.getInstance();
            if (coverSize > 0 && activity != null) {
                Bitmap bitmapTemp = BitmapFactory.decodeResource(activity.getResources(),
                        spectrumConfig.getThreadType());
                if (bitmapTemp != null) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapTemp, coverSize, coverSize,
                            false);
                    if (scaledBitmap != bitmapTemp) {
                        bitmapTemp.recycle();
                    }
                    if (scaledBitmap != null) {
                        imagePaint.setShader(new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP));
                    }
                }
            }
        }
    }

    /**
     * Runs two 750 ms halves in sequence. The first accelerates from 0 to 90 degrees until the
     * disk is edge-on. Its end switches state and reapplies the shader while the disk is
     * invisible. The second decelerates from 270 to 360, which swings the disk back into view from
     * the opposite edge, for 1.5 s in total.
     */
    private void startAnimation() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[46] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 369).isSupported) {
            return;
        }
        ValueAnimator flipAnim0 = ValueAnimator.ofFloat(0, 90);
        flipAnim0.setDuration(750);
        flipAnim0.setInterpolator(new AccelerateInterpolator());
        flipAnim0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && (switches[30] >> 7 & 1) > 0
                        && SwordProxy.proxyOneArg(animation, this, 248).isSupported) {
                    return;
                }
                // Only stored here; drawDisk reads it on the next draw.
                flipAngle = (float) animation.getAnimatedValue();
            }
        });
        flipAnim0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && (switches[34] >> 0 & 1) > 0
                        && SwordProxy.proxyOneArg(animation, this, 273).isSupported) {
                    return;
                }
                if (cancelled) return;

                animationState = AdAnimationState.AD2DISK90;

                applyCoverShader();
            }
        });

        // 270 to 360 is the same tilt as −90 to 0, so the motion continues smoothly from the first
        // half's edge-on end.
        ValueAnimator flipAnim1 = ValueAnimator.ofFloat(270, 360);
        flipAnim1.setDuration(750);
        flipAnim1.setInterpolator(new DecelerateInterpolator());
        flipAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && (switches[23] >> 5 & 1) > 0
                        && SwordProxy.proxyOneArg(animation, this, 190).isSupported) {
                    return;
                }
                flipAngle = (float) animation.getAnimatedValue();
            }
        });

        flipAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && (switches[22] >> 1 & 1) > 0
                        && SwordProxy.proxyOneArg(animation, this, 178).isSupported) {
                    return;
                }
                if (cancelled) return;
                animationState = AdAnimationState.DISK;
            }
        });

        animatorSet = new AnimatorSet();
        // Sequential play guarantees the first half's end listener runs before the second half
        // starts.
        animatorSet.playSequentially(flipAnim0, flipAnim1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                byte[] switches = SwordSwitches.switches1;
                if (switches != null && (switches[22] >> 5 & 1) > 0
                        && SwordProxy.proxyOneArg(animation, this, 182).isSupported) {
                    return;
                }
                cancelled = true;
            }
        });
        animatorSet.start();
    }

    /**
     * @param fraction 淡化比率[0-1]
     * @param origin   初始颜色
     * @return 返回带有所给淡化比率的颜色
     */
    public static int withAlpha(float fraction, int origin) {
        // Replaces the alpha byte of origin with fraction × 255, clamped to 0..255 and truncated.
        // Example: 0.5 gives 127 (0x7F). The RGB bits are masked off first, so the addition acts
        // like a bitwise OR.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[44] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{fraction, origin}, null, 353);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int alpha = Math.min(0xFF, Math.max(0x00, (int) (fraction * 0xFF)));
        int color = (alpha << 24) + (origin & 0x00FFFFFF);
        return color;
    }

    /**
     * 从专辑图中提取主色
     */
    public int getDominantColor(Bitmap bmp) {
        // Picks the dominant swatch, then muted, then vibrant, then the first non-null swatch. The
        // result is softened: saturation under 0.02 becomes 0, otherwise s × 0.63 + 0.08 (range
        // 0.08..0.71); value becomes v × 0.22 + 0.65 (range 0.65..0.87). Example: s 1 and v 1 give
        // 0.71 and 0.87. Any failure returns DEFAULT_COLOR.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[37] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(bmp, this, 304);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (dominantColor != DEFAULT_COLOR) {
            return dominantColor;
        }
        if (bmp == null || bmp.isRecycled()) {
            Logger2.log("getColor", "--getColor---bmp is " + (bmp == null ? "null" : " Recycled:" + bmp.isRecycled()));
            return DEFAULT_COLOR;
        }
        Palette.Swatch swatch = null;
        float[] hsv;
        try {
            Palette palette = Palette.from(bmp).generate();
            if (palette == null) {
                return DEFAULT_COLOR;
            }
            swatch = palette.getDominantSwatch();
            if (swatch == null) {
                swatch = palette.getMutedSwatch();
            }
            if (swatch == null) {
                swatch = palette.getVibrantSwatch();
                if (swatch == null) {
                    Iterator<Palette.Swatch> swatchIterator = palette.getSwatches().iterator();
                    while (swatchIterator.hasNext()) {
                        Palette.Swatch candidate = swatchIterator.next();
                        if (candidate != null) {
                            swatch = candidate;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("getColor", "--getColor---exception:" + e.getMessage());
            return DEFAULT_COLOR;
        }
        if (swatch == null) {
            Logger2.log("getColor", "--getColor---swatch is null");
            return DEFAULT_COLOR;
        } else {
            hsv = new float[3];
            Color.colorToHSV(swatch.getRgb(), hsv);
        }
        if (hsv[1] < 0.02f) {
            hsv[1] = 0;
        } else {
            hsv[1] = hsv[1] * 0.63f + 0.08f;
        }
        hsv[2] = hsv[2] * 0.22f + 0.65f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Keeps the hue of colorIn but sets saturation and value outright; both are expected in 0..1.
     */
    public static int applyHsvAdjust(int colorIn, float saturation, float value) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[37] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{colorIn, saturation, value}, null, 298);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        float[] hsv = new float[3];
        Color.colorToHSV(colorIn, hsv);
        hsv[1] = saturation;
        hsv[2] = value;
        return Color.HSVToColor(hsv);
    }

    /**
     * Null or unequal-length arrays are skipped without copying, leaving the destination
     * unchanged.
     */
    private void copySpectrum(double[] srcValues, double[] dstValues) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[40] >> 0 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{srcValues, dstValues}, this, 321).isSupported) {
            return;
        }
        if (srcValues == null || dstValues == null || srcValues.length != dstValues.length) {
            return;
        }
        System.arraycopy(srcValues, 0, dstValues, 0, dstValues.length);
    }

    /**
     * Angle = (elapsed mod rotationPeriod) / rotationPeriod × 360. Example: 31250 ms elapsed
     * leaves 6250, which is 0.25 of a turn, or 90 degrees. Before any start time is set, it
     * returns 0.
     */
    private float calculateRotationAngle() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[36] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 289);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        if (rotationStartTime > 0) {
            long now = System.currentTimeMillis() - rotationStartTime;
            float remainder = SafeMath.remainderFloat(now, rotationPeriod);
            remainder = SafeMath.divideFloat(remainder, rotationPeriod);
            return remainder * 360;
        }
        return 0.0f;
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * Returns a new segment along the angle, from innerRadius to outerRadius around the config's
     * center, passing inner x, inner y, outer x and outer y in that order. Example: angle 0 with
     * radii 100 and 150 spans x from halfWidth + 100 to halfWidth + 150 at y = halfHeight.
     */
    public FloatRect createLineAt(double innerRadius, double outerRadius, float angle) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[43] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{innerRadius, outerRadius, angle}, this, 346);
            if (result.isSupported) {
                return (FloatRect) result.result;
            }
        }
        double fx = spectrumConfig.getHalfWidth() + innerRadius * Math.cos(Math.PI * angle / 180F);
        double fy = spectrumConfig.getHalfHeight() + innerRadius * Math.sin(Math.PI * angle / 180F);
        float x1 = (float) fx;
        float y1 = (float) fy;
        double fx2 = spectrumConfig.getHalfWidth() + outerRadius * Math.cos(Math.PI * angle / 180F);
        double fy2 = spectrumConfig.getHalfHeight() + outerRadius * Math.sin(Math.PI * angle / 180F);
        float x2 = (float) fx2;
        float y2 = (float) fy2;
        return new FloatRect(x1, y1, x2, y2);
    }
}
