/*
 * Smooths an array of spectrum bands with a circular 7-point weighted average, where neighbours
 * wrap from one end of the array to the other.
 */
package cn.zenrevik.ui.spectrum;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

public class SpectrumSmoother {
    /**
     * Handles indices from -size upward: with size 10, -3 gives 7 and 12 gives 2. smooth only uses
     * offsets of ±3, and only when size is at least 7.
     */
    private static int wrapIndex(int index, int size) {
        return index < 0 ? index + size : index % size;
    }

    /**
     * Circular weighted moving average (weights 1,2,3,5,3,2,1) over the first bandCount values.
     */
    public static void smooth(double[] input, double[] output, int bandCount) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[15] >> 0 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{input, output, bandCount}, null, 121).isSupported) {
            return;
        }
        // With fewer than 7 bands the window would overlap itself, so the values are copied
        // unchanged.
        if (bandCount < 7) {
            for (int i = 0; i <= bandCount - 1; ++i) {
                output[i] = input[i];
            }
        } else {
            for (int i = 0; i < bandCount; ++i) {
                // The weights sum to 17, so a flat input stays flat. Output is written while input
                // is still being read, so passing the same array for both smooths later bands from
                // already-smoothed values.
                output[wrapIndex(i, bandCount)] = (input[wrapIndex(i - 3, bandCount)] + 2.0D * input[wrapIndex(i - 2, bandCount)] + 3.0D * input[wrapIndex(i - 1, bandCount)] + 5.0D * input[wrapIndex(i, bandCount)] + 3.0D * input[wrapIndex(i + 1, bandCount)] + 2.0D * input[wrapIndex(i + 2, bandCount)] + input[wrapIndex(i + 3, bandCount)]) / 17.0D;
            }
        }

    }
}
