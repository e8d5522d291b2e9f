package cn.zenrevik.base.log;

/**
 * The kinds of statistics logs.
 */
public class LogDef {

    public enum LogType {
        LOGIN,
        PAGE_LOAD,
        XPM_FPS,
        SEARCH,
        SEARCH_CONVERT
    }
}
