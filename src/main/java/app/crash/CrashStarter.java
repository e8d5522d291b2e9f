/*
 * Initializes the shared CrashModule instance, skipping it when none is returned and logging any
 * exception instead of rethrowing.
 */
package app.crash;

import android.content.Context;

import com.tme.fireeye.crash.comm.utils.ErrorLogger;
import com.tme.fireeye.crash.crashmodule.CrashModule;

public class CrashStarter {


    public static void start(Context context) {
        try {
            CrashModule crashModule = CrashModule.getInstance();
            if (crashModule != null) {
                crashModule.init();
            }
        } catch (Exception e) {
            // Swallowing the exception lets start return normally even when initialization fails.
            ErrorLogger.log(e);
        }
    }
}
