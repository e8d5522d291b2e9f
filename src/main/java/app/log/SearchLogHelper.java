/*
 * Holds static helpers: one starts a search from values carried in a Bundle, and one passes search
 * conversion items on to the SearchConvertLog singleton.
 */
package app.log;

import android.os.Bundle;

import cn.zenrevik.base.log.SearchConvertItem;
import cn.zenrevik.base.log.SearchConvertLog;
import cn.zenrevik.base.log.SearchFrom;
import cn.zenrevik.open.OpenSearch;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class SearchLogHelper {
    public static final String KEY_FROM = "key_from";

    /**
     * Reads the query under "key", defaulting to an empty string, and the source under KEY_FROM,
     * falling back to SearchFrom.active when it is absent; a null bundle starts no search.
     */
    public static void handleSearchFrom(Bundle bundle) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[964] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(bundle, null, 7719);
            if (result.isSupported) {
                return;
            }
        }
        if (bundle != null) {
            String string = bundle.getString("key", "");
            SearchFrom searchFrom = (SearchFrom) bundle.getSerializable(KEY_FROM);
            if (searchFrom == null) {
                searchFrom = SearchFrom.active;
            }
            OpenSearch.search(string, searchFrom);
        }
    }

    /**
     * Passes the item on without checking it, so SearchConvertLog decides how to handle null.
     */
    public static void logSearchConvert(SearchConvertItem item) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[965] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(item, null, 7727);
            if (result.isSupported) {
                return;
            }
        }
        SearchConvertLog.getInstance().log(item);
    }
}
