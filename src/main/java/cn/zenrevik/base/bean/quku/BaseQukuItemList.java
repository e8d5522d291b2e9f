/*
 * Catalogue item that also holds an ordered list of child items, created empty by either
 * constructor. addItem drops null, calls setParentList(this) on the child and then appends it. The
 * name accessors are overridden to use desc2 rather than the inherited name field. The two
 * text-valued setters return early on empty input and wrap their parsing in a try block that logs
 * any exception through Logger.
 */
package cn.zenrevik.base.bean.quku;

import android.text.TextUtils;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.NumberParser;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.ArrayList;
import java.util.List;

import v2.LibInitializer;

public class BaseQukuItemList extends BaseQukuItem {
    private static final String TAG = BaseQukuItemList.class.getSimpleName();
    private String desc2 = null;
    private String name3 = null;
    private String pic3 = null;
    /**
     * Assigned in both constructors, so it is non-null for every instance built through them.
     */
    private List<BaseQukuItem> items = null;

    static {
        LibInitializer.init("", "");
        LibInitializer.init("", "");
    }

    public BaseQukuItemList(String qukuItemType) {
        super(qukuItemType);
        this.items = new ArrayList();
    }

    public BaseQukuItemList() {
        super("list");
        this.items = new ArrayList();
    }

    public void setCategory(String category) {
    }

    public void setName3(String value) {
        this.name3 = value;
    }

    public void setPic3(String value) {
        this.pic3 = value;
    }

    public void setInApp(String parseBool) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[995] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(parseBool, this, 7965).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the parse.
        if (TextUtils.isEmpty(parseBool))
            return;
        try {
            Boolean.parseBoolean(parseBool);
        } catch (Exception e) {
            Logger.d(TAG, " m:setInApp" + e.getMessage());
        }
    }

    public void setListenCnt(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[993] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7951).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(count))
            return;
        try {
            NumberParser.parseInt(count);
        } catch (Exception e) {
            Logger.d(TAG, " m:setListenCnt " + e.getMessage());
        }
    }

    /**
     * Returns desc2 rather than the field BaseQukuItem keeps. Its toString reads that field
     * directly, so a list prints name='null' even after setName.
     */
    @Override
    public String getName() {
        return this.desc2;
    }

    @Override
    public void setName(String value) {
        this.desc2 = value;
    }

    public void addItem(BaseQukuItem item) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[994] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(item, this, 7954).isSupported) {
            return;
        }
        // Null children are ignored without logging.
        if (item == null) {
            return;
        }
        // The parent link is set before the add, so an override of setParentList sees an item that
        // is not yet in getItems.
        item.setParentList(this);
        this.items.add(item);

    }

    /**
     * Returns the live list, not a copy; callers that add to it directly bypass both the null
     * check and setParentList.
     */
    public List<BaseQukuItem> getItems() {
        return this.items;
    }

    public String getName3() {
        return this.name3;
    }

    public String getPic3() {
        return this.pic3;
    }
}
