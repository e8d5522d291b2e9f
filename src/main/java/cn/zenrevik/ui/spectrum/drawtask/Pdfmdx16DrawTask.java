/*
 * Draws each band as a filled four-point shape around the disk, with its inner edge on the disk
 * and its outer edge pushed out by the band's power. setPoint computes the four points, and
 * createPoint allocates a PointSet and fills it. drawBars joins all the shapes into one path and
 * fills it with a single draw.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.anim.PointSet;
import cn.zenrevik.base.util.DensityUtil;

import java.util.ArrayList;

/**
 * 花瓣：每个频段一个由四个点围成的梯形，底边贴着唱片，顶边随频段伸出
 */
public class Pdfmdx16DrawTask extends PointDrawTask<PointSet> {

    private Paint fillPaint;
    private Path path;
    private float halfAngle;

    @Override
    public void initPaints() {
        barCount = 72;
        points = new ArrayList<>(barCount);
        radiusPadding = DensityUtil.dp(3);
        // Each of the 72 slots spans 5 degrees. The base spans twice halfAngle, about 3.33
        // degrees, and the top half of that, so each shape narrows outward and neighbours are
        // about 1.67 degrees apart at the base.
        halfAngle = 360f / barCount / 3;
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(currentColor);
    }

    @Override
    public void onColorChanged(int color) {
        fillPaint.setColor(color);
    }

    @Override
    public void setPoint(PointSet bar, double power, int index) {
        float angle = index * 360f / barCount;
        double outer = baseRadius + power;
        // The points run base left, top left, top right, base right, so the closed path outlines
        // the shape without crossing itself.
        bar.p0.set(getPointX(baseRadius, angle - halfAngle), getPointY(baseRadius, angle - halfAngle));
        bar.p1.set(getPointX(outer, angle - halfAngle / 2), getPointY(outer, angle - halfAngle / 2));
        bar.p2.set(getPointX(outer, angle + halfAngle / 2), getPointY(outer, angle + halfAngle / 2));
        bar.p3.set(getPointX(baseRadius, angle + halfAngle), getPointY(baseRadius, angle + halfAngle));
    }

    @Override
    public PointSet createPoint(double value, int index) {
        PointSet bar = new PointSet();
        setPoint(bar, value, index);
        return bar;
    }

    @Override
    public void onFrameEnd() {
    }

    @Override
    public void drawBars(Canvas canvas) {
        // points is read only while the lock on this class's Class object is held; the finished
        // path is drawn after the lock is released.
        synchronized (getClass()) {
            path.reset();
            for (PointSet bar : points) {
                path.moveTo(bar.p0.x, bar.p0.y);
                path.lineTo(bar.p1.x, bar.p1.y);
                path.lineTo(bar.p2.x, bar.p2.y);
                path.lineTo(bar.p3.x, bar.p3.y);
                path.close();
            }
        }
        canvas.drawPath(path, fillPaint);
    }
}
