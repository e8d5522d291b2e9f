package cn.zenrevik.open;

import cn.zenrevik.base.log.LogDef;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.log.SearchFrom;

/**
 * Searches that other apps or the car ask for; each is logged with where it came from.
 */
public class OpenSearch {

    public static void search(String keyword, SearchFrom from) {
        Logger2.sendLog(LogDef.LogType.SEARCH.name(), "KEY:" + keyword + "|FROM:" + from.name(), 0);
    }
}
