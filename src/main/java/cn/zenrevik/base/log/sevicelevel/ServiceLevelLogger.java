package cn.zenrevik.base.log.sevicelevel;

import cn.zenrevik.base.log.Logger;

/**
 * Logs the service-level events (pages opened, failures) with where they happened.
 */
public class ServiceLevelLogger {
    private static final String TAG = "ServiceLevel";

    public static void log(String path, String event) {
        Logger.info(TAG, event + " " + path);
    }
}
