/*
 * Moves a particle outward from a center point along a ray, fades it between a fade start and an
 * end position, and restarts it once it reaches the end. init must run first to set the ray angle
 * and the start and end positions. After that, update or advance is called once per frame, and
 * draw renders the current state, leaving the shape to drawShape and its extent to getLength. Each
 * concrete method except getAlpha first runs a switch check and returns at once when the proxy
 * reports the call as supported.
 */
package particles;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.zenrevik.base.util.SafeMath;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Random;

/**
 * 沿x轴移动并渐隐的粒子
 */
public abstract class Particle {
    // 角度
    protected float angle = 0f;
    // 基准角度
    protected volatile float baseAngle = 0f;

    /**
     * 透明度
     */
    protected volatile float alpha = 1f;
    /**
     * Upper opacity from 0 to 255, which getAlpha scales by the fade factor alpha.
     */
    protected int baseAlpha = 255;

    /**
     * 是否渐变透明
     */
    protected boolean fadeOut = true;

    /**
     * x轴方向的位置
     */
    protected float x;
    /**
     * 粒子移动的速度
     */
    protected float speed = 2;
    /**
     * 要移动到的最终的x轴位置
     */
    protected float endX;

    /**
     * Only advance sets this; update resets the particle when it sees the flag, and draw skips
     * finished particles.
     */
    private boolean finished;
    /**
     * Shared by all particles of every subclass.
     */
    protected static Random random = new Random();

    public void advance(float centerX, float centerY, float underX) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[12];
            if (((b >> 5) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{Float.valueOf(centerX), Float.valueOf(centerY), Float.valueOf(underX)}, this, 102);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        this.x += this.speed;
        if (this.fadeOut) {
            if (this.x > underX) {
                // The fade is linear past underX: with underX 100, endX 300 and x 200, alpha is 1
                // minus 100/200, which is 0.5.
                this.alpha = 1.0f - SafeMath.divideFloat(this.x - underX, this.endX - underX);
            } else {
                this.alpha = 1.0f;
            }
            if (this.alpha > 1) {
                this.alpha = 1.0f;
            } else if (this.alpha < 0) {
                this.alpha = 0.0f;
            }
        }
        // advance only flags the end and leaves the position alone; the reset happens on the next
        // update.
        if (this.x >= this.endX) {
            this.finished = true;
        }
    }

    public void reset(float centerX, float centerY, float underX) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[14];
            if (((b >> 4) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{Float.valueOf(centerX), Float.valueOf(centerY), Float.valueOf(underX)}, this, 117);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        // Starting one length before underX puts the shape's far end at underX, so it enters the
        // fade zone as soon as it moves.
        this.x = underX - getLength();
        this.alpha = 1.0f;

        // 重新生成随机角度
        this.angle = baseAngle + (random.nextFloat() * 40 - 20);
        this.speed = nextSpeed();
    }

    /**
     * @param underX  在该x坐标之后的粒子存在即透明度渐变
     */
    public void update(float centerX, float centerY, float underX) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[12];
            if (((b >> 2) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{Float.valueOf(centerX), Float.valueOf(centerY), Float.valueOf(underX)}, this, 99);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        // Picks up a finish flagged by advance before moving again.
        if (finished) {
            reset(centerX, centerY, underX);
            this.finished = false;
        }
        this.x += this.speed;
        if (this.fadeOut) {
            if (this.x > underX) {
                this.alpha = 1.0f - SafeMath.divideFloat(this.x - underX, this.endX - underX);
            } else {
                this.alpha = 1.0f;
            }
            if (this.alpha > 1) {
                this.alpha = 1.0f;
            } else if (this.alpha < 0) {
                this.alpha = 0.0f;
            }
        }
        if (this.x >= this.endX) {
            // Unlike advance, update restarts the particle at once without setting finished, so
            // draw keeps showing it.
            reset(centerX, centerY, underX);
        }
    }

    public float nextSpeed() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[11];
            if (((b >> 5) & 1) > 0) {
                SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(null, this, 94);
                if (proxyOneArg.isSupported) {
                    return ((Float) proxyOneArg.result).floatValue();
                }
            }
        }
        // Default speed in [2, 4) units per call.
        return random.nextFloat() * 2 + 2;
    }

    public abstract float getLength();

    public int getAlpha() {
        // The result is truncated; for example, baseAlpha 200 at alpha 0.5 gives 100.
        return (int) (baseAlpha * alpha);
    }

    public void draw(Canvas canvas, Paint paint, float centerX, float centerY) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[15];
            if (((b >> 6) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{canvas, paint, Float.valueOf(centerX), Float.valueOf(centerY)}, this, 127);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        if (this.finished) {
            return;
        }
        canvas.save();
        canvas.translate(centerX + x, centerY);
        // Rotating about (-x, 0) turns around the untranslated center point, so the particle moves
        // out along a ray at this angle from the center.
        canvas.rotate(angle, -x, 0);
        // Subclasses overwrite this with getAlpha in drawShape, but the value still matters
        // because LineParticle compares the paint color.
        paint.setAlpha((int) (alpha * 255));
        drawShape(canvas, paint);
        canvas.restore();
    }

    public abstract void drawShape(Canvas canvas, Paint paint);

    /**
     * 初始化基准角度、起始位置和结束位置
     */
    public void init(float angle, float startX, float endX) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null) {
            byte b = switches1[11];
            if (((b >> 0) & 1) > 0) {
                SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{Float.valueOf(angle), Float.valueOf(startX), Float.valueOf(endX)}, this, 89);
                if (proxyMoreArgs.isSupported) {
                    return;
                }
            }
        }
        baseAngle = angle;
        this.angle = angle + (random.nextFloat() * 40 - 20);
        // The first start is offset from startX, while every later reset is offset from underX,
        // both by one length.
        x = startX - getLength();
        this.endX = endX;
        speed = nextSpeed();
    }
}
