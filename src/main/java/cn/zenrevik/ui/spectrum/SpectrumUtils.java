/*
 * Static helpers shared by spectrum draw tasks: clearing the canvas, randomised setup of triangle
 * particles and their placement on a circle, and turning interleaved FFT output into per-bin
 * levels from 0 to 1. As a side effect, computeSpectrum also updates the static bass, mid and
 * treble levels. getTrebleLevel therefore reflects only the most recent call. All state here is
 * static and shared by every caller, including the Random, the reused output arrays and the clear
 * mode.
 */
package cn.zenrevik.ui.spectrum;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.anim.FadingTriangle;

import cn.zenrevik.base.util.DensityUtil;
import cn.zenrevik.base.util.SafeMath;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.List;
import java.util.Random;

public class SpectrumUtils {
    /**
     * Created lazily by spawnParticles or initParticle.
     */
    private static Random random ;

    //使用该clearPain对画布进行填充，则画布会变成透明
    public static Paint clearPaint = new Paint() ;
    /**
     * Reused by drawBackground on every call, so its bounds are overwritten each time.
     */
    public static RectF rect = new RectF() ;

    /**
     * Three paths of six coordinates each; every particle picks one at random.
     */
    private static float[][] particleTemplates = new float[][]{
            {0, 0, 30, 0, 0, 40},
            {0, 0, 40, 0, 0, 40},
            {0, 0, 60, 0, 0, 30}
    };

    /**
     * Per-bin magnitudes from the most recent computeSpectrum call.
     */
    private static double[] magnitudes ;
    /**
     * Returned by computeSpectrum and reused across calls, so callers receive the same array each
     * time.
     */
    private static double[] barLevels ;

    /**
     * Set through setClearMode. When clearFrame is false, drawBackground fills the canvas with
     * clearPaint instead of calling drawColor.
     */
    private static boolean clearFrame = true;
    private static boolean clearWithMode = true;

    static {
        // The CLEAR transfer mode makes anything drawn with this paint erase pixels, whatever its
        // color.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(0x00000000);
        DensityUtil.dp(50.0F);
    }

    /**
     * Like midLevel and trebleLevel, reset to 0 at the start of each computeSpectrum, left 0 if
     * its band has no bins, and otherwise mapped as (dB + 127) / 127.
     */
    private static float bassLevel;

    private static float midLevel;

    private static float trebleLevel;

    /**
     * Adds count particles spread around a circle. Each starts at slot i * 360 / count plus a
     * random offset from 0 to 359, wrapped to [0, 360). Example: count 4 gives slots 0, 90, 180
     * and 270 before the offset. Null results from FadingTriangle.create are skipped, so fewer
     * than count may be added.
     */
    public static void spawnParticles(List<FadingTriangle> particles, int count, float travel) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[12] >> 6) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{particles, count, travel}, null, 103).isSupported) {
            return;
        }
        if( null == random ) {
            random = new Random() ;
        }
        float angle = SafeMath.divideFloat(360, count);
        for (int i = 0; i < count; i++) {
            FadingTriangle item;
            item = FadingTriangle.create(particleTemplates[random.nextInt(particleTemplates.length)]);
            if (null != item) {
                // Limit is 12 to 14 and speed 0 or 1, the same ranges initParticle uses; alpha
                // starts at 0.
                item.setLimit(random.nextInt(3) + 12);
                item.setRotation( Math.abs( random.nextFloat() * 360 ));
                item.setSpeed(random.nextInt(2));
                item.setAlpha(0);
                item.setTravel(travel);
                item.setPosition((i * angle + random.nextInt(360)) % 360);
                particles.add(item);
            }
        }
    }

    /**
     * Clears the whole canvas in one of three ways chosen by setClearMode: drawColor with CLEAR,
     * plain drawColor(0), or a full-size rectangle drawn with clearPaint.
     */
    public static void drawBackground(Canvas canvas) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[9] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(canvas, null, 78).isSupported) {
            return;
        }
        if(clearFrame) {
            if(clearWithMode) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawColor(0);
            }
        } else {
            rect.set(0, 0, canvas.getWidth(), canvas.getHeight() );
            fillRect(canvas, rect);
        }
    }

    private static void fillRect(Canvas canvas, RectF rect) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[11] >> 2) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{canvas, rect}, null, 91).isSupported) {
            return;
        }
        // Rectangles with zero or negative width or height are not drawn.
        if( rect.width() > 0 && rect.height() > 0 )
        canvas.drawRect(rect, clearPaint);
    }

    /**
     * Levels below 0 (quieter than -127 dB) are clamped to 0; values above 1 are passed through.
     */
    public static float getTrebleLevel() {
        return trebleLevel <0? 0:trebleLevel;
    }

    /**
     * Converts polar to Cartesian: position is an angle in degrees and travel is the radius from
     * cx. Example: position 90 gives cos 0, so x equals cx.
     */
    public static float computeX(FadingTriangle self, float cx, float cr) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[14] >> 6) & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{self, cx, cr}, null, 119);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return (float) (cx + self.getTravel() * Math.cos(self.getPosition() * Math.PI / 180));
    }

    /**
     * Same as computeX with sine. Example: position 90 gives y = cy + travel.
     */
    public static float computeY(FadingTriangle self, float cy, float cr) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[14] >> 7) & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{self, cy, cr}, null, 120);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return (float) (cy + self.getTravel() * Math.sin(self.getPosition() * Math.PI / 180));
    }


    /**
     * Reads tmp as interleaved real and imaginary pairs and keeps only tmp.length / 4 bins, drawn
     * from the first half of the array. Example: 2048 values give 512 bins from the first 1024
     * entries. A null input returns null and leaves the band levels unchanged.
     */
    public static double[] computeSpectrum( double[] tmp ) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[19] >> 4) & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(tmp, null, 157);
            if (result.isSupported) {
                return (double[]) result.result;
            }
        }
        if( null == tmp ) return null ;
        int len = tmp.length / 2 ;
        len = len / 2 ;
        if( null == magnitudes || magnitudes.length != len ) {
            magnitudes = new double[len+1] ;
        }

        int j = 0;
        float allPow_Bass = 0;
        float allPow_Mid = 0;
        float allPow_Treble = 0;
        int mBufferCountBass = 0;
        int mBufferCountMid = 0;
        int mBufferCountTreble = 0;
        bassLevel = 0;
        midLevel = 0;
        trebleLevel = 0;
        for (int i = 0; i < len; i++) {
            magnitudes[i] = (float) Math.hypot(tmp[j], tmp[j + 1]); // sqrt(re^2 + im^2)

            float power = (float) (magnitudes[i] * magnitudes[i]);
            // The band ranges overlap: treble covers bins 2 to 350, bass 2 to 31 and mid 48 to
            // 190. Bins at or beyond len are never reached, so short input leaves a band with
            // fewer bins or none.
            if( i > 1 && i < 351 ) {
                allPow_Treble+=power;
                mBufferCountTreble++;
            }


            if( i > 1 && i < 32 ) {
                allPow_Bass+=power;
                mBufferCountBass++;
            }

            if( i > 47 && i < 191 ) {
                allPow_Mid+=power;
                mBufferCountMid++;
            }
            j+=2;
        }

        // Each band level is the RMS magnitude divided by 32768, converted to dB and mapped as (dB
        // + 127) / 127. Example: an RMS of 3276.8 is -20 dB, giving 107 / 127, about 0.84. Zero
        // power yields negative infinity.
        if(mBufferCountBass>0) {
            float magniBass = (float) Math.sqrt(SafeMath.divideFloat(allPow_Bass, mBufferCountBass)); //平均值
            float magnitudeBass = magniBass / 32768;
            bassLevel = (float) (20 * Math.log10(magnitudeBass));
            bassLevel = (bassLevel + 127) / 127;
        }

        if(mBufferCountMid>0) {
            float magniMid = SafeMath.divideFloat((float) Math.sqrt(SafeMath.divideFloat(allPow_Mid, mBufferCountMid)), 32768);
            midLevel = (float) (20 * Math.log10(magniMid));
            midLevel = (midLevel + 127) / 127;
        }

        if(mBufferCountTreble>0) {
            trebleLevel = (float) (20*Math.log10(Math.sqrt(SafeMath.divideFloat(allPow_Treble, mBufferCountTreble))/32768));
            trebleLevel = (trebleLevel + 127) / 127;
        }

        if( null == barLevels ) {
            barLevels = new double[len + 1];
        }

        // Maps magnitudes to (dB + 100) / 100. A magnitude of 3276.8 is -20 dB, giving 0.8. A zero
        // magnitude gives negative infinity and level 0; full scale and above give level 1.
        for(int i = 0; i < len ; i++ ) {
            double level = ( 20 * Math.log10(magnitudes[i] / 32768 ) + 100 ) / 100 ;
            barLevels[i] = level > 0 ? (level < 1 ? level : 1 ) : 0 ;
        }

        return barLevels ;
    }

    /**
     * Delegates to computeSpectrum and returns the same shared array.
     */
    public static double[] getSpectrum(double[] tmp) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[22] >> 0) & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(tmp, null, 177);
            if (result.isSupported) {
                return (double[]) result.result;
            }
        }
        return computeSpectrum(tmp) ;
    }

    /**
     * Re-randomises an existing particle in place using the same ranges as spawnParticles. Its
     * position is random rather than tied to a slot, and alpha is left unchanged.
     */
    public static void initParticle(FadingTriangle item, float maxTravel) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[13] >> 2) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{item, maxTravel}, null, 107).isSupported) {
            return;
        }
        if( null == random ) {
            random = new Random() ;
        }
        int index = random.nextInt(particleTemplates.length);
        float[] trianglePath = particleTemplates[index] ;
        item.setPath(trianglePath);
        item.setTravel(maxTravel);
        item.setRotation( Math.abs( random.nextFloat() * 360 ) );
        item.setLimit( random.nextInt(3) + 12 );
        item.setSpeed( random.nextInt(2) );
        item.setPosition(Math.abs( random.nextInt(360) ));
    }

    /**
     * flag chooses drawColor clearing (true) or filling with clearPaint (false). When flag is
     * true, mode chooses the CLEAR transfer mode over plain drawColor(0).
     */
    public static void setClearMode(boolean flag, boolean mode) {
        clearFrame = flag ;
        clearWithMode = mode;
    }
}
