package app.anim;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.zenrevik.base.util.DensityUtil;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Random;

public class Sparkline
{
    protected static Random random = new Random();

    private static int padding = DensityUtil.dp(2);

    /**
     * Thresholds in pixels that pick how many point values are drawn for a given length.
     */
    private static final int size1 = DensityUtil.dp(3);
    private static final int size2 = DensityUtil.dp(8);
    private static final int size3 = DensityUtil.dp(15);
    private static final int size4 = DensityUtil.dp(25);
    
    /**
     * Length of the spark line.
     */
    private float length;

    /**
     * Pre-populate line segments, which form the spark. Updated when length is updated.
     */
    private float[] points;

    /**
     * Number of elements in {@link #points} array that are relevant.
     */
    private int pointCount;

    /**
     * Whether the points of this spark should be skipped when drawing.
     */
    private boolean hidden = false;

    /**
     * Base rotation (angle).
     */
    private float angle;

    public Sparkline(float angle, int particles)
    {
        this.angle = angle;
        // Two floats per particle, x then y, so particles must be at least 15 for the 30 values
        // used on long lines.
        points = new float[particles * 2];
    }

    /**
     * Sparklines length changes.
     *
     * @param length
     *            New length in pixels.
     */
    public void setLength(double length)
    {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[14]>> 3 & 1)<= 0 || !SwordProxy.proxyOneArg(Double.valueOf(length), this, 116).isSupported)
        {
            this.length = (float) length;
            // Clamping to 1 pixel keeps the line and max positive.
            if (this.length < 1)
            {
                this.length = 1;
            }
            float max = this.length * 1.5f;
            // First, every pair is filled with a point just past the line's end at y 1, so slots
            // beyond pointCount still hold an in-range value.
            for (int i = 0; i < points.length; i++)
            {
                points[i] = this.length + padding + 1;
                points[++i] = 1;
            }
            // pointCount counts floats, not points: 4 floats make 2 points. Only values strictly
            // between thresholds move up a tier, so a length exactly at a threshold keeps the
            // lower count.
            pointCount = 4;

            if (length > size1 && length < size2)
            {
                pointCount = 6;
            }
            else if (length > size2 && length < size3)
            {
                pointCount = 10;
            }
            else if (length > size3 && length < size4)
            {
                pointCount = 20;
            }
            else if (length > size4)
            {
                pointCount = 30;
            }

            // Each pass consumes one x,y pair. The middle points are scattered up to 1.5 times the
            // length beyond the end, and the last pair is pinned at that far end.
            for (int i = 2; i < pointCount - 2; i++)
            {
                points[i] = this.length + padding + random.nextFloat() * max;
                points[++i] = 1;
            }
            points[pointCount - 2] = this.length + padding + max;
            points[pointCount - 1] = 1;
        }
    }

    /**
     * Draw the spark.
     *
     * @param canvas The canvas on which the spark is to be drawn.
     * @param paint The paint to color the spark with.
     * @param center Position of the center of the symbol.
     * @param x Symbol X coordinate.
     * @param y Symbol Y coordinate.
     */
    public void draw(Canvas canvas, Paint paint, float center, float x, float y)
    {
        if (SwordSwitches.switches1 == null || (SwordSwitches.switches1[13]>> 5 & 1)<= 0 || !SwordProxy.proxyMoreArgs(new Object[]{canvas, paint, center, x, y}, this, 110).isSupported)
        {
            canvas.save();
            // Translating by x + offset centers the line on center. The pivot at -offset maps back
            // to (x, y), so the spark rotates around the symbol coordinate.
            float offset = center - length / 2.0f;
            canvas.translate(x + offset, y);
            canvas.rotate(angle, -offset, 0);
            canvas.drawLine(0, 1, length, 1, paint);

            // Points are skipped when hidden or when the line is 2 pixels or shorter.
            if (!hidden && length > 2)
            {
                canvas.drawPoints(points, 0, pointCount, paint);
            }
            canvas.restore();
        }
    }
}
