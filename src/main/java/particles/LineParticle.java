/*
 * Draws a short line particle that fades from a nearly transparent white at its tail to the paint
 * color at its head, on top of the base Particle motion. Its length is a base value plus a random
 * jitter that is chosen again at each reset. Reset also drops the cached gradient, so the next
 * draw builds one that matches the new length.
 */
package particles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import cn.zenrevik.base.util.DensityUtil;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * 线段粒子
 */
public class LineParticle extends Particle {
    private int lastColor = 0xffffffff;
    private int length = 10;
    private int baseLength = length;
    private int startColor = Color.argb(0x01, 0xff, 0xff, 0xff);
    private LinearGradient gradient;
    /**
     * This must be positive, since Random.nextInt throws for a bound of zero or less; lengths then
     * run from baseLength up to baseLength plus this value minus one.
     */
    private static final int maxLengthJitter = DensityUtil.dp(7.0F);

    public LineParticle(int baseLength) {
        this.baseLength = baseLength;
        this.length = this.baseLength + random.nextInt(maxLengthJitter);
        // Opacity starts at 51 to 229; reset later uses 153 to 254.
        this.baseAlpha = random.nextInt(179) + 51;
    }

    @Override
    public void reset(float centerX, float centerY, float underX) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[12];
            if (((b >> 3) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{Float.valueOf(centerX), Float.valueOf(centerY), Float.valueOf(underX)}, this, 100);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        super.reset(centerX, centerY, underX);
        this.baseAlpha = random.nextInt(102) + 153;
        this.length = this.baseLength + random.nextInt(maxLengthJitter);
        this.gradient = null;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[11];
            if (((b >> 3) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{canvas, paint}, this, 92);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        // The gradient is cached and rebuilt when the paint color or the length changes. It runs from a
        // nearly transparent white at the tail to the paint color at the head.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, length, 0,
                    startColor, paint.getColor(),
                    Shader.TileMode.CLAMP);
            // Particle.draw sets the paint alpha just before drawShape, so the stored color
            // includes that alpha, and any frame whose fade changed it also rebuilds the gradient.
            lastColor = paint.getColor();
        } else if (lastColor != paint.getColor()) {
            gradient = new LinearGradient(0, 0, length, 0,
                    startColor, paint.getColor(),
                    Shader.TileMode.CLAMP);
            lastColor = paint.getColor();
        }
        paint.setShader(gradient);
        paint.setAlpha(getAlpha());
        paint.setStrokeWidth(3);
        canvas.drawLine(0, 0, length, 0, paint);
        // Clearing the shader stops a paint shared with other particles from drawing with this
        // gradient.
        paint.setShader(null);
    }

    @Override
    public float getLength() {
        return length;
    }
}
