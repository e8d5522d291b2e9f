/*
 * Holds a closed triangular Path with an alpha, a travelled distance and a speed, and fades the
 * alpha as travel grows toward a distance. Instances come from create, which returns null for a
 * null array or one with fewer than six floats. Each fade call adds speed to travel and sets alpha
 * from the fraction of the distance still left. isVisible turns false once travel passes the given
 * limit or alpha reaches zero. Speed starts at zero, so setSpeed must come before fade or travel
 * never grows.
 */
package app.anim;

import android.graphics.Path;

import cn.zenrevik.base.util.SafeMath;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class FadingTriangle {

    private Path path;
    private int alpha;
    private float position;
    private float travel;
    private float limit;
    private float speed;

    /**
     * Reads the array as three x,y pairs and needs at least six floats; alpha starts fully opaque.
     */
    private FadingTriangle(float[] points){
        path = new Path();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.close();
        travel = 0;
        alpha = 255;
    }

    public static FadingTriangle create(float[] points) {
        // When this switch bit is set and the proxy reports support, its result replaces the
        // normal construction.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[17]>> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(points, (Object)null, 138);
            if (result.isSupported) {
                return (FadingTriangle)result.result;
            }
        }
        return points != null && points.length >= 6?new FadingTriangle(points):null;
    }

    public int getAlpha() {
        return alpha;
    }

    public float getPosition() {
        return position;
    }

    public float getTravel() {
        return travel;
    }

    public float getLimit() {
        return limit;
    }

    /**
     * Compares against the argument, which shadows the stored limit field; the field is only
     * reachable through getLimit.
     */
    public boolean isVisible(float limit) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[17]>> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(Float.valueOf(limit), this, 142);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return !(getTravel() > limit || getAlpha() == 0);
    }

    /**
     * Unlike create, nothing checks the length here, so an array shorter than six floats throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPath(float[] path){
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[19]>> 0 & 1)<= 0 || !SwordProxy.proxyOneArg(path, this, 153).isSupported) {

            this.path = new Path();
            this.path.moveTo(path[0], path[1]);
            this.path.lineTo(path[2], path[3]);
            this.path.lineTo(path[4], path[5]);
            this.path.close();
        }
    }

    /**
     * Example: distance 100 and speed 10 from travel 0 give travel 10, a 0.9 and alpha 229; once
     * travel passes distance, a turns negative and alpha is clamped to 0.
     */
    public void fade(float distance){
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[18]>> 0 & 1)<= 0 || !SwordProxy.proxyOneArg(distance, this, 145).isSupported) {
            travel += speed;
            float a = SafeMath.divideFloat(distance - travel, distance);
            alpha = (int) (255 * a);
            if (alpha < 0)
            {
                alpha = 0;
            }
        }
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public void setTravel(float travel) {
        this.travel = travel;
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Accepts a value and ignores it.
     */
    public void setRotation(float value) {}

}
