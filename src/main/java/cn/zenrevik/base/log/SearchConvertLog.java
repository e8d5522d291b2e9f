/*
 * Writes one SEARCH_CONVERT statistics log per used search result.
 */
package cn.zenrevik.base.log;

/**
 * Logs which search results are used.
 */
public class SearchConvertLog {
    private static final SearchConvertLog INSTANCE = new SearchConvertLog();

    public static SearchConvertLog getInstance() {
        return INSTANCE;
    }

    public void log(SearchConvertItem item) {
        // Keyword "jazz" at position 2 gives "KEY:jazz|POS:2".
        Logger2.sendLog(LogDef.LogType.SEARCH_CONVERT.name(), "KEY:" + item.keyword + "|POS:" + item.position, 0);
    }
}
