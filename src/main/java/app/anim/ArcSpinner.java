package app.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;

import cn.zenrevik.base.util.DensityUtil;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * One animated arc with a dot at its leading end. The sweep grows past endLimit, then shrinks
 * below 1 degree, and then the spinner is finished.
 */
public class ArcSpinner {
    private Matrix matrix;
    /**
     * These colors are shared by every instance, and draw() overwrites them from the fill paint,
     * so the values here are only initial.
     */
    public static final int[] gradientColors = { Color.argb(100, 255, 255, 255),Color.argb(1, 255, 255, 255), Color.argb(100, 255, 255, 255) };

    /**
     * Where the arc starts.
     */
    public float startAngle;

    /**
     * How long is the arc.
     */
    public float sweepAngle;

    /**
     * Reference to the arcs bounding box. No need to be recreated by every animation frame.
     */
    public RectF arcBounds;

    /**
     * Rotation of the entire spinner.
     */
    public float rotation;

    /**
     * When to start deceleration.
     */
    public float endLimit;

    /**
     * How much the start angle of the arc changes per frame.
     */
    public float speed;

    /**
     * The X position of the center of the arcs dot.
     */
    public float dotX;

    /**
     * The Y position of the center of the arcs dot.
     */
    public float dotY;

    public final static int ACCELERATE = 1;
    public final static int DECELERATE = 2;
    public final static int FADE = 3;

    /**
     * State only moves ACCELERATE to DECELERATE to FADE; reset() is the only way back to
     * ACCELERATE.
     */
    public int state = ACCELERATE;

    /**
     * Spinners center position.
     */
    public float centerX;
    public float centerY;

    /**
     * Radius of the arc.
     */
    public float radius;

    /**
     * The radius of the dot at the end of this arc.
     */
    public float dotRadius;

    /**
     * While rendering, transition color from transparent to solid.
     */
    public float[] gradientPositions = { 0.0f, 0.1f, 1.0f };

    public ArcSpinner(float centerX, float centerY, float radius, float rotation, float speed, float endLimit) {
        super();
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.rotation = rotation;
        this.endLimit = endLimit;
        this.dotRadius = DensityUtil.dp(1);
        this.speed = speed;
        this.matrix = new Matrix();
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * Mathematically calculate the center of the arcs dot.
     */
    private void updateDotPosition() {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[19]>> 1 & 1)<= 0 || !SwordProxy.proxyOneArg(null, this, 154).isSupported) {
            // Java's % keeps the sign, so the angle is usually negative here. For example, -450 %
            // 360 is -90, and cos and sin handle negative radians directly.
            float angle = startAngle % 360;
            double radians = angle * Math.PI / 180;
            dotX = (float) (centerX + radius * Math.cos(radians));
            dotY = (float) (centerY + radius * Math.sin(radians));
        }
    }

    /**
     * Advance the animation. Called every frame.
     */
    public void advance() {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[18]>> 4 & 1)<= 0 || !SwordProxy.proxyOneArg(null, this, 149).isSupported) {
            switch (state) {
                case ACCELERATE:
                    sweepAngle += speed*0.5f;
                    // The start angle drops by speed each frame while the sweep grows at half that
                    // rate, so the arc turns counter-clockwise in canvas coordinates.
                    startAngle -= speed;
                    startAngle = startAngle % 360;
                    // This is where the gradient fades, as a fraction of a full turn. For example,
                    // a sweep of 85 gives (90 % 360) / 360 = 0.25.
                    gradientPositions[1] = ((sweepAngle+5)%360) / 360;
                    updateDotPosition();
                    if (sweepAngle > endLimit) {
                        state = DECELERATE;
                    }
                    break;
                case DECELERATE:
                    sweepAngle -= speed*0.5f;
                    startAngle -= speed;
                    startAngle = startAngle % 360;
                    gradientPositions[1] = ((sweepAngle+5)%360) / 360;
                    updateDotPosition();
                    // Below 1 degree the arc counts as gone: draw() skips it and isFinished()
                    // returns true.
                    if (sweepAngle < 1) {
                        state = FADE;
                    }
                    break;
            }
        }
    }

    /**
     * Draw the arc into provided canvas using provided paint.
     *
     * @param canvas
     *            The canvas to draw on.
     * @param paint
     *            Paint to use when drawing arc.
     */
    public void draw(Canvas canvas, Paint paint, Paint fillPaint) {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[19]>> 2 & 1)<= 0 || !SwordProxy.proxyMoreArgs(new Object[]{canvas, paint, fillPaint}, this, 155).isSupported) {
            if (state == FADE) {
                return;
            }

            // The fill color is read at full alpha and at alpha 1 to build an opaque, faded,
            // opaque sweep. The fill paint is left at alpha 255, whatever alpha it had before.
            int color = fillPaint.getColor();
            fillPaint.setAlpha(1);
            int fadeColor = fillPaint.getColor();
            fillPaint.setAlpha(255);
            gradientColors[0] = color;
            gradientColors[1] = fadeColor;
            gradientColors[2] = color;

            canvas.save();
            // The rotation around the center applies to both the arc and the dot until restore().
            canvas.rotate(rotation, centerX, centerY);
            // The gradient is only used above API 23; otherwise the arc is drawn with the plain
            // paint.
            if (Build.VERSION.SDK_INT > 23) {
                SweepGradient gradient = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
                matrix.reset();
                // Rotating the gradient by startAngle puts its 0 position at the arc's start, so
                // the fade moves with the arc.
                matrix.setRotate(startAngle, centerX, centerY);
                gradient.setLocalMatrix(matrix);
                paint.setShader(gradient);
            }
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
            // The shader is cleared so the caller's paint carries no gradient after this call.
            paint.setShader(null);
            canvas.drawCircle(dotX, dotY, dotRadius, fillPaint);
            canvas.restore();
        }
    }

    public boolean isFinished() {
        return state == FADE;
    }

    public void reset(float radius, float rotation, float speed, float endLimit) {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[17] >> 7 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{radius, rotation, speed, endLimit}, this, 144).isSupported) {
            this.radius = radius;
            this.rotation = rotation;
            this.endLimit = endLimit;
            this.speed = speed;
            this.sweepAngle = 0.1f;
            this.startAngle = 0;
            this.gradientPositions[1] = 0.0f;
            updateDotPosition();
            // Bounds are rebuilt because the radius may change; the center stays as the
            // constructor set it.
            arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            state = ACCELERATE;
        }
    }
}
