/*
 * Album entry in the catalogue hierarchy, built on BaseQukuItem with the item type "album". It
 * adds company, intro, singer, publish time, song count and a visibility flag. The text-valued
 * count setters hand their input to NumberParser after the usual switch-gated proxy check.
 */
package cn.zenrevik.base.bean.quku;

import cn.zenrevik.base.util.NumberParser;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

public class AlbumInfo extends BaseQukuItem {
    private String company;
    private String intro = null;
    private String singer;
    private long publishTime;
    private long songCount;
    /**
     * Starts false, so an album stays hidden until setVisible(true) is called.
     */
    private boolean visible = false;

    public AlbumInfo() {
        super("album");
        // Dispatches dynamically, so a subclass that overrides setType receives "13" here before
        // its own field initializers have run.
        setType("13");
    }

    public boolean isVisible() {
        return visible;
    }

    public void setIntro(String text) {
        intro = text;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Passes -1 as the default to NumberParser.parseIntOrDefault, while setPlayCount passes 0.
     */
    public void setTrackCount(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        // A supported proxy result replaces the whole setter body; its result value is not read.
        if (switches1 != null && (switches1[993] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7946).isSupported) {
            return;
        }
        NumberParser.parseIntOrDefault(count, -1);
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setPlayCount(String count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[993] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(count, this, 7947).isSupported) {
            return;
        }
        NumberParser.parseIntOrDefault(count, 0);
    }

    /**
     * Sets songCount directly as a long; setTrackCount does not touch this field.
     */
    public void setSongCount(long count) {
        songCount = count;
    }

    public String getIntro() {
        return intro;
    }


    public long getPublishTime() {
        return publishTime;
    }

    public String getCompany() {
        return company;
    }

    public String getSinger() {
        return singer;
    }

    public long getSongCount() {
        return songCount;
    }

    @Override
    public void setCover(String cover) {
    }
    public void setDownloadable(boolean downloadable){

    }

    public void setFree(boolean free) {

    }

    public void setLevel(int level) {

    }

    public void setGenre(String genre) {

    }

    public void setDuration(long duration) {

    }

    public void setThumb(String thumb) {

    }
    public void setReserved1(String reserved1){

    }

    public void setReserved2(String reserved2) {

    }

    public void setVip(String vip) {

    }

    public void setType(String type) {
    }

    public void setAlbumUrl(String url) {
    }


}
