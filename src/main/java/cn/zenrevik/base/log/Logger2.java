package cn.zenrevik.base.log;

/**
 * The second log front of the code base; it writes through Logger.
 */
public class Logger2 {

    public static void debug(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static void print(String tag, String msg) {
        Logger.d(tag, msg);
    }

    /**
     * A statistics log: its type and its "key:value|key:value" content, written to the app's log
     * under the type as tag.
     *
     * @param level 0 for an ordinary log
     */
    public static void sendLog(String type, String content, int level) {
        Logger.i(type, content);
    }
}
