/*
 * Holds one radio station's details as a serializable bean, with plain getters and setters over
 * eleven fields. The only logic is in toString. It first reads the shared SwordSwitches bit array.
 * If the matching bit is set and SwordProxy reports the call as supported, it returns the proxy's
 * string; otherwise it builds its own.
 */
package cn.zenrevik.base.bean.fm;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;

/**
 * 电台详情信息
 *
 */
public class FMContent implements Serializable {
    private int listenerCount;//收听数量
    private String hz;  //收听频率
    private String programName;//节目名称
    private int locationId;//地址id
    private String name;
    private String pic;//图片信息
    /**
     * Stored as an int here, whereas FmInfo keeps the same-named field as a String, so copying
     * between the two beans needs a conversion.
     */
    private int programCompere;//节目主持
    private int categoryId;//类型id
    private String url;//地址
    private int programId;//节目id
    private String channelId;//频道id

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getHz() {
        return this.hz;
    }

    public int getListenerCount() {
        return this.listenerCount;
    }

    public int getLocationId() {
        return this.locationId;
    }

    public String getName() {
        return this.name;
    }

    public String getPic() {
        return this.pic;
    }

    public int getProgramCompere() {
        return this.programCompere;
    }

    public int getProgramId() {
        return this.programId;
    }

    public String getProgramName() {
        return this.programName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public void setListenerCount(int listenerCount) {
        this.listenerCount = listenerCount;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setProgramCompere(int programCompere) {
        this.programCompere = programCompere;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        byte[] switches1 = SwordSwitches.switches1;
        // Java promotes the byte to int before shifting, so the test reads a single bit: a byte
        // value of 8 gives (8 >> 3) & 1 = 1. The built string is used when the array is null or
        // the bit is 0.
        if (switches1 != null && (switches1[990] >> 3 & 1) > 0) {
            // The first argument is null because toString takes no parameter; the receiver goes in
            // the second position.
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7924);
            if (result.isSupported) {
                // The cast assumes the proxy stored a String in result; any other type throws
                // ClassCastException here.
                return (String) result.result;
            }
        }
        // String fields are wrapped in single quotes and numbers are not, so an unset hz prints as
        // hz='null' while an unset listenerCount prints as listenerCount=0.
        return "FMContent{" +
                "listenerCount=" + listenerCount +
                ", hz='" + hz + '\'' +
                ", programName='" + programName + '\'' +
                ", locationId=" + locationId +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", programCompere=" + programCompere +
                ", categoryId=" + categoryId +
                ", url='" + url + '\'' +
                ", programId=" + programId +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
