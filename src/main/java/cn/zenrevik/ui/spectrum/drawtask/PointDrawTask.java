/*
 * Base for spectrum styles that draw one shape per frequency bin. Each frame, drawSpectrum passes
 * the data to updatePoints. When the shape count matches the data, updatePoints updates the shapes
 * in place; otherwise it rebuilds barCount shapes. This happens under a lock on the runtime class.
 * Subclasses supply shape creation, update and paint setup, and place shapes with the polar
 * helpers.
 */
package cn.zenrevik.ui.spectrum.drawtask;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import app.anim.Shape;

import java.util.List;

/**
 * 适用于频谱点类型的绘制
 */
public abstract class PointDrawTask<T extends Shape> extends SpectrumDrawTask {

    protected List<T> points;

    public PointDrawTask() {
        super();
        // Runs the subclass's initPaints before the subclass constructor body, so initPaints must
        // not depend on the subclass's field initialisers.
        initPaints();
    }

    public void updatePoints(double[] spectrum) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[29] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(spectrum, this, 236).isSupported) {
            return;
        }
        // Locks on the runtime class, the same monitor RingDrawTask takes with RingDrawTask.class
        // while drawing and clearing its lines.
        synchronized (getClass()) {
            // An empty list or a length change triggers a rebuild. A rebuild reads
            // spectrum[0..barCount-1], so the array must hold at least barCount values. Values
            // below 1 are raised to 1 on both paths.
            if (points.size() > 0 && points.size() == spectrum.length) {
                for (int i = 0; i < spectrum.length; i++) {
                    T barPoint = points.get(i);
                    double value = spectrum[i] < 1 ? 1 : spectrum[i];
                    setPoint(barPoint, value, i);
                }
            } else {
                points.clear();
                for (int i = 0; i < barCount; i++) {
                    double value = spectrum[i] < 1 ? 1 : spectrum[i];
                    T barPoint = createPoint(value, i);
                    points.add(barPoint);
                }
            }
            onFrameEnd();
        }
    }

    /**
     * 初始化画笔
     */
    public abstract void initPaints();

    public abstract void setPoint(T barPoint, double power, int index);

    public float getPointX(double power, float angle) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[29] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{power, angle}, this, 239);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // Converts polar to screen coordinates around the view centre, with the angle in degrees.
        // Power 100 at 90° gives x = half width and y = half height + 100, which is below the
        // centre since y grows downward.
        return (float) (spectrumConfig.getHalfWidth() + power * Math.cos(angle * Math.PI / 180d));
    }

    public float getPointY(double power, float angle) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[30] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{power, angle}, this, 244);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return (float) (spectrumConfig.getHalfHeight() + power * Math.sin(angle * Math.PI / 180d));
    }

    public abstract T createPoint(double value, int index);

    public abstract void onFrameEnd();

    @Override
    public void drawSpectrum(double[] spectrum) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[29] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(spectrum, this, 235).isSupported) {
            return;
        }
        updatePoints(spectrum);
    }

}
