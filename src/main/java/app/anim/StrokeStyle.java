/*
 * A Shape holding control, start and end rectangles, a width, a progress value, a dirty flag and a
 * Paint that is created lazily; applyShader is the only method with behavior.
 */
package app.anim;

import android.graphics.Paint;
import android.graphics.Shader;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

public class StrokeStyle extends Shape {
    public FloatRect controlA;
    public FloatRect controlB;
    public FloatRect start;
    public FloatRect end;
    public float width;
    public double progress;
    public boolean dirty;
    public Paint paint;

    /**
     * The Paint is built only on the first call: white (-1 is all bits set in ARGB), anti-aliased,
     * butt caps, with this strokeWidth. Later calls ignore strokeWidth. A null shader leaves the
     * current shader in place.
     */
    public void applyShader(Shader shader, float strokeWidth) {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[12] >> 1 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{shader, Float.valueOf(strokeWidth)}, this, 98).isSupported) {
            if (paint == null) {
                paint = new Paint();
                paint.setColor(-1);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.BUTT);
                paint.setAntiAlias(true);
            }

            if (shader != null && paint != null) {
                paint.setShader((Shader)null);
                paint.setShader(shader);
            }
        }
    }
}
