/*
 * Stand-in for the crash reporting SDK com.tme.fireeye.crash, which can't be had. init() puts an
 * uncaught-exception handler in place that writes the crash to the log and then hands it on to
 * the handler that was there before; nothing is sent anywhere.
 */
package com.tme.fireeye.crash.crashmodule;

import android.util.Log;

public final class CrashModule {
    private static final CrashModule INSTANCE = new CrashModule();
    private boolean initialized;

    public static CrashModule getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashModule", "crash in " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
