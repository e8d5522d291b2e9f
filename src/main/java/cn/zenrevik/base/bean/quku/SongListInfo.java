/*
 * Song list entry, built as a list of type "Songlist", holding the owner's id and name, favourite
 * and song counts, and title, description, cover and info text. Setters store values as given, and
 * the many setReserved methods keep nothing. toString prints a summary unless a hotfix proxy
 * supplies the text.
 */
package cn.zenrevik.base.bean.quku;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class SongListInfo extends BaseQukuItemList {
    private String uid;
    private String uname;
    private int favorCount;
    private String info;
    private int songListCount;
    private String cover;
    private String title;
    private String description;

    /**
     * favorCount is set to zero explicitly, and setPic3 is called with "8" on every new instance
     * before any setter runs.
     */
    public SongListInfo() {
        super("Songlist");
        this.favorCount = 0;
        this.setPic3("8");
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCover() {
        return this.cover;
    }

    public void setReservedLong(long value) {

    }

    public void setReservedString1(String value) {

    }

    public void setReservedString2(String value) {

    }

    public void setReservedInt1(int value) {

    }

    public void setReservedInt2(int value) {

    }

    public void setReservedInt3(int value) {

    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReservedString3(String value) {

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReservedInt4(int value) {

    }

    public void setSongListCount(int songListCount) {
        this.songListCount = songListCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setReservedString4(String value) {

    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    @Override
    public String toString() {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            // If the switch bit is set and the proxy supports the call, the proxy's result is
            // returned as the string instead of the built one.
            if (switches1 != null && (switches1[996] >> 6 & 1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7975);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            // Only uid, uname, favorCount, info and songListCount appear, so title, description
            // and cover are left out. Null fields print as null, for example SongListInfo{uid='7',
            // uname='null', favorCnt=0, info='null', songListCount=3}.
            return "SongListInfo{uid='" + this.uid + '\'' + ", uname='" + this.uname + '\'' + ", favorCnt=" + this.favorCount + ", info='" + this.info + '\'' + ", songListCount=" + this.songListCount + '}';
        }
    }
}
