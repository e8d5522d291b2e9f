package cn.zenrevik.base.log.sevicelevel;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.sevicelevel.bean.LoginLog;

/**
 * Service level logs: how a service call of the app ended, or which page opened, with where it
 * happened, written to the app's log.
 */
public class ServiceLevelLogger {
    private static final String TAG = "ServiceLevel";

    public static void log(LoginLog.LogType type, String msg) {
        Logger.i(TAG, type.name() + "|" + msg);
    }

    public static void log(String path, String event) {
        Logger.i(TAG, event + "|" + path);
    }
}
