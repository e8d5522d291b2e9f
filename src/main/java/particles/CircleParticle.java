/*
 * Draws a filled circle particle on top of the base Particle motion, choosing its own random
 * radius, speed and opacity ranges; the circle is placed so it spans 0 to twice the radius along
 * the local x axis, which is the length the base class uses to position it.
 */
package particles;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * 圆形粒子
 */
public class CircleParticle extends Particle {
    private float radius = 1;

    public CircleParticle() {
        // Radius lies in [2, 4), since nextFloat gives [0, 1), and it stays fixed for the
        // particle's life because reset never changes it.
        this.radius = random.nextFloat() * 2 + 2;
        this.speed = nextSpeed();
        // Opacity starts at 204 to 254, then drops to the 51 to 178 range once reset runs.
        this.baseAlpha = random.nextInt(51) + 204;
    }

    @Override
    public void reset(float centerX, float centerY, float underX) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[11];
            if (((b >> 7) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{Float.valueOf(centerX), Float.valueOf(centerY), Float.valueOf(underX)}, this, 96);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        super.reset(centerX, centerY, underX);
        this.baseAlpha = random.nextInt(128) + 51;
    }

    @Override
    public float nextSpeed() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[10];
            if (((b >> 5) & 1) > 0) {
                SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(null, this, 86);
                if (proxyOneArg.isSupported) {
                    return ((Float) proxyOneArg.result).floatValue();
                }
            }
        }
        // Circles move 1 up to 3 units per step, slower than the base class range of 2 to 4.
        return random.nextFloat() * 2 + 1;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[11];
            if (((b >> 1) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{canvas, paint}, this, 90);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAlpha(getAlpha());
        // Centering at (radius, 0) makes the left edge touch the local origin, matching a
        // getLength of twice the radius.
        canvas.drawCircle(radius, 0, radius, paint);
    }

    @Override
    public float getLength() {
        return radius * 2;
    }
}
