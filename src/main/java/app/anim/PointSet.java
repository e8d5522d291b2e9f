/*
 * Keeps four public PointF fields and also lists them in order p0 to p3, so getPoint returns the
 * same object as the matching field, and changing a point through either view shows in both.
 * Assigning a new object to a field updates only the field, not the list. getPoint throws
 * IndexOutOfBoundsException outside 0 to 3 unless the proxy handles the call.
 */
package app.anim;

import android.graphics.PointF;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

public class PointSet extends Shape {
    public PointF p0 = new PointF();
    public PointF p1 = new PointF();
    public PointF p2 = new PointF();
    public PointF p3 = new PointF();

    List<PointF> points;

    public PointSet(){
        points = new ArrayList<>();
        points.add(p0);
        points.add(p1);
        points.add(p2);
        points.add(p3);
    }

    public PointF getPoint(int pos) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[15]>> 3 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(Integer.valueOf(pos), this, 124);
            if (proxyResult.isSupported) {
                return (PointF) proxyResult.result;
            }
        }
        return points.get(pos);
    }
}
