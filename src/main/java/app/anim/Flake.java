/*
 * Animates one rectangular particle that drifts outward from a center along a fixed angle while
 * spinning in 3D and fading. update grows the radial distance by one per call up to maxSize,
 * derives alpha from how close it is to that cap, spins, lowers depth and recomputes x and y. draw
 * turns depth and spin into a Camera matrix, moves it to x,y and paints the rectangle. isDead
 * becomes true once alpha drops below 10, and reset reuses the instance. The constructor leaves x
 * and y at zero, so update or reset should run before the first draw.
 */
package app.anim;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.zenrevik.base.util.DensityUtil;
import cn.zenrevik.base.util.SafeMath;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Random;

public class Flake {
    private float size;
    private int alpha = 255;
    private float depth;
    private float initialZ = 0;
    private float angle;
    private float x;
    private float y;
    private float rotX;
    private float rotY;
    private float rotSpeedX;
    private float rotSpeedY;
    private float minZ = 0;
    private static Random random = new Random();
    private Rect bounds;

    /**
     * Picks the shape from the current time in milliseconds modulo 10: 0 gives 40x40, 1 gives
     * 60x40, 2 gives 40x80 and 3 to 9 give 60x60, so the 60x60 square is chosen seven times in
     * ten. Flakes created in the same millisecond get the same shape. It also assigns the bounds
     * field directly.
     */
    private Rect createBounds(){
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[16] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 136);
            if (result.isSupported) {
                return (Rect)result.result;
            }
        }

        int paperType = (int)(System.currentTimeMillis() % 10);
        bounds = new Rect();
        switch (paperType)
        {
            case 0:
                bounds.set(-20, -20, 20, 20);
                break;
            case 1:
                bounds.set(-30, -20, 30, 20);
                break;
            case 2:
                bounds.set(-20, -40, 20, 40);
                break;
            default:
                bounds.set(-30, -30, 30, 30);
                break;
        }
        return bounds;
    }

    /**
     * Size lands between 0.67 and about 1.0 times startSize, then is floored at 10; startSize 30
     * gives 20.1 to about 30.1. Depth starts at +120dp and may fall to -120dp.
     */
    public Flake(float startSize, float startAngle){
        size = 0.67f * startSize + random.nextFloat() * (startSize / 3);
        if (size < 10)
        {
            size = 10;
        }
        initialZ = DensityUtil.dp(120);
        minZ = -DensityUtil.dp(120);

        angle = startAngle;
        depth = initialZ;
        alpha = 255;
        rotX = 0;
        rotY = 0;
        rotSpeedX = random.nextFloat() * 3;
        rotSpeedY = random.nextFloat() * 2;
        bounds = createBounds();
    }

    /**
     * Example with maxSize 100: size 50 gives alpha 280 - 127.5, truncated to 152. A size below
     * about 9.8% of maxSize gives alpha above 255. At the cap alpha is forced to 9, just under the
     * isDead threshold of 10.
     */
    public void update(float cx, float cy, float maxSize) {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[17] >> 4 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{cx, cy, Float.valueOf(maxSize)}, this, 141).isSupported) {
            size += 1;
            if (size > maxSize)
            {
                size = maxSize;
            }

            alpha = (int) (280 - 255 * SafeMath.divideFloat(size, maxSize));
            if (size >= maxSize)
            {
                alpha = 9;
            }

            rotX += rotSpeedX;
            rotY += rotSpeedY;
            depth -= 1;
            if (depth < minZ)
            {
                depth = minZ;
            }

            // Size doubles as the distance from the center, with angle in degrees.
            x = (float) (cx + size * Math.cos(angle * Math.PI / 180));
            y = (float) (cy + size * Math.sin(angle * Math.PI / 180));
        }
    }

    public void draw(Canvas canvas, Camera camera, Matrix matrix, Paint paint)
    {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[18]>> 2 & 1)<= 0 || !SwordProxy.proxyMoreArgs(new Object[]{canvas, camera, matrix, paint}, this, 147).isSupported)
        {
            matrix.reset();

            // The save/restore pair keeps this flake's translate and rotate from building up on a
            // Camera shared with other flakes.
            camera.save();
            camera.translate(0, 0, depth);
            camera.rotate(rotX, rotY, 0);
            camera.getMatrix(matrix);
            camera.restore();

            // The camera matrix works about the origin, where bounds is centered, so the rectangle
            // spins about its own middle before being moved to x,y.
            matrix.postTranslate(x, y);
            canvas.save();
            canvas.concat(matrix);

            // Capped because update can produce an alpha above 255 while size is small.
            paint.setAlpha(Math.min(alpha, 255));
            canvas.drawRect(bounds, paint);
            canvas.restore();
        }
    }

    public boolean isDead()
    {
        return alpha < 10;
    }

    /**
     * Unlike the constructor, this keeps the old bounds, does not floor size at 10, and sets x and
     * y at once, so draw works without a prior update.
     */
    public void reset(float cx, float cy, float origSize, float startAngle)
    {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[17]>> 2 & 1)<= 0 || !SwordProxy.proxyMoreArgs(new Object[]{cx, cy, origSize, startAngle}, this, 139).isSupported)
        {
            alpha = 255;
            depth = initialZ;
            size = 0.67f * origSize + random.nextFloat() * (origSize / 3);
            angle = startAngle;
            rotX = 0;
            rotY = 0;
            rotSpeedX = random.nextFloat() * 3;
            rotSpeedY = random.nextFloat() * 2;
            x = (float) (cx + size * Math.cos(angle * Math.PI / 180));
            y = (float) (cy + size * Math.sin(angle * Math.PI / 180));
        }
    }
}
