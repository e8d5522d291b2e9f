/*
 * Stand-in for the crash reporting SDK com.tme.fireeye.crash, which can't be had: an error that
 * the SDK is told of goes to the log.
 */
package com.tme.fireeye.crash.comm.utils;

import android.util.Log;

public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error), error);
    }
}
