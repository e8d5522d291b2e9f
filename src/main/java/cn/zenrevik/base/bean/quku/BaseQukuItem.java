/*
 * Root of the catalogue item hierarchy. Each item carries a type tag fixed by its constructor,
 * plus a numeric id, name, description, picture and listen count. Subclasses pass their tag
 * through the one-argument constructor, while the no-argument form uses "base". setId takes text
 * and stores it only when NumberParser.isNumeric accepts it. setId and toString can each be taken
 * over by SwordProxy when their switch bit is set. Several setters have empty bodies at this
 * level; BaseQukuItemList.addItem calls setParentList on each non-null item it accepts.
 */
package cn.zenrevik.base.bean.quku;

import cn.zenrevik.base.util.NumberParser;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;

import v2.LibInitializer;

public class BaseQukuItem implements Serializable {
    private String desc = null;
    /**
     * Starts at 0 and stays 0 if setId never receives text that passes the numeric check.
     */
    private long id = 0L;
    private String pic = null;
    /**
     * Fixed at construction; no setter changes it and no getter exposes it, and toString reads it.
     */
    private String qukuItemType = null;
    private String name = null;
    private int listenCount = 0;

    static {
        // Superclass static initialization finishes before any subclass's, so these calls complete
        // before the static blocks of ArtistInfo or BaseQukuItemList run.
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LibInitializer.init("", "");
    }

    public BaseQukuItem(String qukuItemType) {
        this.qukuItemType = qukuItemType;
    }

    public BaseQukuItem() {
        // Tag used when no subclass constructor supplies its own.
        this.qukuItemType = "base";
    }

    public void setAlbum(String album) {
    }

    public void setArtist(String artist) {
    }

    public void setCover(String cover) {
    }

    public void setDetail(String detail) {
    }

    public void setExtra(String extra) {
    }

    public void setFlag(int flag) {
    }

    public void setLink(String link) {
    }

    /**
     * Called by BaseQukuItemList.addItem for each non-null child it accepts; at this level the
     * call has no effect.
     */
    public void setParentList(BaseQukuItemList baseQukuItemList) {
    }

    public void setSource(String source) {
    }

    public void setTag(String tag) {
    }

    public void setUrl(String url) {
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }


    public int getListenCount() {
        return listenCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String value) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[994] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(value, this, 7955).isSupported) {
            return;
        }
        // Only text accepted by NumberParser.isNumeric reaches parseLong, so rejected text leaves
        // the previous id unchanged, which is 0 on a new item.
        if (NumberParser.isNumeric(value))
            id = NumberParser.parseLong(value);
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    @Override
    public String toString() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[995] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7966);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Prints only id, type tag and name; a fresh AlbumInfo, for example, gives
        // BaseQukuItem{id=0, qukuItemType='album', name='null'}.
        return "BaseQukuItem{" +
                "id=" + id +
                ", qukuItemType='" + qukuItemType + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

}
