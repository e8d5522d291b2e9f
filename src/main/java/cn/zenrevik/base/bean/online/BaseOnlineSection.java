/*
 * Abstract serializable container for a titled section of catalogue items: an id, name, title,
 * description and a growing list of BaseQukuItem entries. Items enter through addItem or addItems
 * and are read back through getItems and getCount. Each of these three list methods first checks
 * its own bit in SwordSwitches.switches1. If that bit is set and SwordProxy reports the call as
 * supported, the proxy handles it in place of the body.
 */
package cn.zenrevik.base.bean.online;

import cn.zenrevik.base.bean.quku.BaseQukuItem;
import cn.zenrevik.base.bean.quku.MusicInfo;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseOnlineSection implements Serializable {
    private int id;
    private String name;
    private String title;
    private String desc;
    /**
     * Created at construction and never reassigned, so getItems never returns null. The list
     * itself is handed out, so callers that modify it change this section.
     */
    private List<BaseQukuItem> items = new ArrayList<BaseQukuItem>();

    public void setAuthor(String author) {
    }

    public void setBanner(String banner) {
    }

    public void setCover(String cover) {
    }

    public void setDetail(String detail) {
    }

    public void setExtra(String extra) {
    }

    public void setIcon(String icon) {
    }

    public void setLabel(String label) {
    }

    public void setLink(String link) {
    }

    public void setOrder(int order) {
    }

    public void setPicUrl(String picUrl) {
    }

    public void setPriority(int priority) {
    }

    public void setSource(String source) {
    }

    public void setSubtitle(String subtitle) {
    }

    public void setTag(String tag) {
    }

    public void setTime(long time) {
    }

    public void setUrl(String url) {
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The item is appended as given, including null; unlike BaseQukuItemList.addItem, no null
     * check is made and no parent link is set.
     */
    public void addItem(BaseQukuItem item) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[992] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(item, this, 7940).isSupported) {
            return;
        }
        this.items.add(item);
    }

    /**
     * MusicInfo must be a subtype of BaseQukuItem for this addAll to compile; a null list makes
     * addAll throw NullPointerException.
     */
    public void addItems(List<MusicInfo> list) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[992] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(list, this, 7943).isSupported) {
            return;
        }
        this.items.addAll(list);
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getName() {
        return this.name;
    }

    public int getCount() {
        byte[] switches1 = SwordSwitches.switches1;
        // Reads bit 7: the byte is sign-extended on promotion, so a value of -128 shifts to -1,
        // and & 1 still yields 1, which means the top bit is read correctly.
        if (switches1 != null && (switches1[992] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7944);
            if (result.isSupported) {
                // Unboxing throws if the proxy result is null or not an Integer.
                return (Integer) result.result;
            }
        }
        // Without the proxy, the count is the current list size, for example 3 after three addItem
        // calls.
        return this.items.size();
    }

    public List<BaseQukuItem> getItems() {
        return this.items;
    }

    public int getId() {
        return this.id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
