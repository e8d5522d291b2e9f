/*
 * Chart entry built on BaseQukuItemList with the type tag "Billboard", whose children are cast to
 * TabInfo when read. getTabList copies the children into a new typed list, and setCount passes
 * text to NumberParser. Each first lets SwordProxy handle the call when its switch bit is set and
 * the proxy supports it.
 */
package cn.zenrevik.base.bean.quku;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.NumberParser;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillboardInfo extends BaseQukuItemList {
    private static final String TAG = BillboardInfo.class.getSimpleName();

    public BillboardInfo() {
        super("Billboard");
    }

    public void setRank(int rank) {
    }

    public void setAuthor(String author) {
    }

    public void setCoverImage(String cover) {
    }

    public void setLabel(String label) {
    }

    public void setIntro(String intro) {
    }

    public void setOrigin(String source) {
    }

    public void setTagText(String tag) {
    }

    public List<TabInfo> getTabList() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[994] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7953);
            if (result.isSupported) {
                return (List<TabInfo>) result.result;
            }
        }
        List list = getItems();
        // A null or empty item list returns the immutable Collections.emptyList(), so callers must
        // not add to the result in that case.
        if ((list == null) || (list.size() == 0))
            return Collections.emptyList();
        List<TabInfo> tabinfos = new ArrayList<>();
        // The try wraps the whole loop, so a child that is not a TabInfo ends the copy at that
        // point and only the earlier children are returned. For example, items [tab, tab, album]
        // give two tabs and one log line.
        try {
            for (int i = 0; i < list.size(); ++i) {
                tabinfos.add((TabInfo) list.get(i));
            }
        } catch (Exception e) {
            Logger.d(TAG, " m:getTabList " + e.getMessage());
        }

        return tabinfos;
    }

    public void setCount(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[993] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7949).isSupported) {
            return;
        }
        // Not wrapped in a try, unlike setListenCnt in BaseQukuItemList, so any exception
        // NumberParser.parseInt throws reaches the caller.
        NumberParser.parseInt(count);
    }
}
