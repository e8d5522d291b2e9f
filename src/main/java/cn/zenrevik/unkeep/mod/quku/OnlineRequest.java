/*
 * Holds the parameters of one online request: its OnlineType, ids, names and paging values.
 * OnlineUrls reads them to build a URL, and OnlineLoader reads the type to pick a parser and a
 * cache category. Instances come only from the two static factories, and each factory first lets
 * the proxy supply the object when its switch bit is set.
 */
package cn.zenrevik.unkeep.mod.quku;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class OnlineRequest {
    private String title;
    private String extraId;
    private long targetId;
    private int pageSize;
    private String filter;
    private String name;
    private int sourceId;
    private long resourceId;
    private String keyword;
    private OnlineType type;
    private int pageIndex;
    private int limit;

    /**
     * Builds a numeric-id request. title stays null, and the other fields keep their defaults
     * until the setters change targetId, sourceId or pageSize.
     */
    public static OnlineRequest create(long resourceId, String name, OnlineType onlineType) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1717] >> 1 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{Long.valueOf(resourceId), name, onlineType}, null, 13738);
            if (proxyResult.isSupported) {
                return (OnlineRequest) proxyResult.result;
            }
        }
        return new OnlineRequest(resourceId, name, onlineType);
    }

    private OnlineRequest(long resourceId, String name, OnlineType onlineType) {
        this.resourceId = resourceId;
        this.name = name;
        this.type = onlineType;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Builds a text-based request. resourceId stays 0, so URL builders that read it receive 0.
     */
    public static OnlineRequest createFromString(String name, String title, OnlineType onlineType) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1717] >> 5 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{name, title, onlineType}, null, 13742);
            if (proxyResult.isSupported) {
                return (OnlineRequest) proxyResult.result;
            }
        }
        return new OnlineRequest(name, title, onlineType);
    }

    private OnlineRequest(String name, String title, OnlineType onlineType) {
        this.title = title;
        this.name = name;
        this.type = onlineType;
    }

    public String getExtraId() {
        return this.extraId;
    }

    public long getTargetId() {
        return this.targetId;
    }

    public String getFilter() {
        return this.filter;
    }

    public String getName() {
        return this.name;
    }

    public int getSourceId() {
        return this.sourceId;
    }

    public long getResourceId() {
        return this.resourceId;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public OnlineType getType() {
        return this.type;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * buildLibraryUrl passes this on only when sourceId is 126; otherwise it sends -1.
     */
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * The library and hot-songlist URL builders send this as an extra argument, separate from the
     * pageSize parameter they are called with.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
