package com.enrique.stackblur;

import android.graphics.Bitmap;

/**
 * Stand-in for the stackblur library's Java blur: the same blur as the NativeBlurProcess stand-in.
 */
public class JavaBlurProcess {

    public Bitmap blur(Bitmap original, float radius) {
        return NativeBlurProcess.blur(original, radius);
    }
}
