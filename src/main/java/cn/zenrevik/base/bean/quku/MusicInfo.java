/*
 * Holds one track's metadata as a list item of type "music" and turns it into a Music object.
 * Setters fill the fields, and a few of them parse or normalise the text first. toMusic copies the
 * stored values onto one Music object, which the instance keeps and reuses across calls. Several
 * setters and toMusic first test a bit in SwordSwitches.switches1; when that bit is set and
 * SwordProxy reports the call handled, they return early and skip their own logic. Loading the
 * class runs LibInitializer once.
 */
package cn.zenrevik.base.bean.quku;

import android.text.TextUtils;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.util.NumberParser;

import codec.StringEncoder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import v2.LibInitializer;

public class MusicInfo extends BaseQukuItem {
    private int trackIndex;
    private String subtitle;
    private int vipFlag;
    private String singerPic;
    private String albumId;
    private String albumPic;
    private String thumbUrl;
    private String coverUrl;
    /**
     * duration is public, so callers can read or write it directly as well as through setDuration.
     */
    public long duration;
    private String album;
    private String singer;
    private int bitrate;
    private int sampleRate;
    private int quality;
    private int payType;
    private boolean explicit;
    private String mvId;
    private String artistId;
    private String title;
    private String shortDesc;
    private String keywords;
    private boolean vip;
    private long timestamp;
    private String source;
    private String artistName;
    private String remark;
    private boolean downloadable;
    private int rid;
    /**
     * The one Music that toMusic creates on its first call and refills on each later call.
     */
    private Music cachedMusic;
    private String lyricUrl;
    private String picUrl;
    private String hqUrl;
    private String mvUrl;
    private String genre;
    private String ogUrl;
    private String lyric;
    private int sortIndex;

    public int getQuality() {
        return this.quality;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public boolean isDownloadable() {
        return this.downloadable;
    }

    /**
     * The default type is "music". timestamp and sortIndex start at -1, the same fallback
     * setSortIndex passes to the parser. keywords and remark start as empty text rather than null.
     */
    public MusicInfo() {
        super("music");
        this.explicit = false;
        this.timestamp = -1L;
        this.sortIndex = -1;
        this.shortDesc = null;
        this.vip = false;
        this.keywords = "";
        this.downloadable = false;
        this.remark = "";
    }

    /**
     * Same defaults as the no-argument constructor, except that the caller's type is passed up
     * instead of "music".
     */
    public MusicInfo(String type) {
        super(type);
        this.explicit = false;
        this.timestamp = -1L;
        this.sortIndex = -1;
        this.shortDesc = null;
        this.vip = false;
        this.keywords = "";
        this.downloadable = false;
        this.remark = "";
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    /**
     * Name and title are one field: setName and getName both use title, which toMusic copies to
     * Music.name.
     */
    @Override
    public String getName() {
        return this.title;
    }

    @Override
    public void setName(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setPic(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * The description is stored in ogUrl, and toMusic writes ogUrl back out as Music.desc; this is
     * the only setter that fills ogUrl.
     */
    @Override
    public void setDesc(String desc) {
        this.ogUrl = desc;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setExplicit(String value) {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            // If the switch bit is set and the proxy reports the call supported, the patch has
            // handled it and the method returns without touching explicit.
            if (switches1 != null && (switches1[996] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(value, this, 7974).isSupported) {
                return;
            }
            // Only the text "true", in any letter case, sets the flag: "TRUE" gives true, while
            // "1", "yes", empty or null give false.
            if (!TextUtils.isEmpty(value) && "true".equalsIgnoreCase(value)) {
                this.explicit = true;
            } else {
                this.explicit = false;
            }

        }
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    /**
     * Takes a value and stores nothing; the same holds for the other numbered setReserved methods.
     */
    public void setReserved1(String value) {

    }

    public void setReserved2(String value) {

    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVip(String value) {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[997] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(value, this, 7981).isSupported) {
                return;
            }
            // "1" is the only value that turns vip on; "0", "true", empty or null leave it false.
            // equalsIgnoreCase on a digit behaves like equals.
            this.vip = TextUtils.isEmpty(value) ? false : "1".equalsIgnoreCase(value);
        }
    }

    public void setSortIndex(String value) {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[997] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(value, this, 7980).isSupported) {
                return;
            }
            // -1 is passed as the fallback, matching the constructors' starting value for
            // sortIndex.
            this.sortIndex = NumberParser.parseInt(value, -1);
        }
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setBitrate(String value) {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[997] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(value, this, 7977).isSupported) {
                return;
            }
            // bitrate gets -1 as the fallback, whereas the constructors leave it at 0 until this
            // setter runs.
            this.bitrate = NumberParser.parseInt(value, -1);
        }
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public void setKeywords(String value) {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[997] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(value, this, 7982).isSupported) {
                return;
            }
            // The pipe is escaped because replaceAll takes a regular expression, where a bare |
            // means alternation. For example, "pop|rock|live" becomes "pop;rock;live", and null is
            // stored as null.
            this.keywords = value != null ? value.replaceAll("\\|", ";") : value;
        }
    }

    public void setReserved3(String value) {

    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setSingerPic(String singerPic) {
        this.singerPic = singerPic;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setReserved4(String value) {

    }

    public void setReserved5(String value) {

    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setHqUrl(String hqUrl) {
        this.hqUrl = hqUrl;
    }

    public void setMvUrl(String mvUrl) {
        this.mvUrl = mvUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReserved6(String value) {

    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRid() {
        return this.rid;
    }

    public Music toMusic() {
        {
            // Hotfix patch may replace this method
            byte[] switches1 = SwordSwitches.switches1;
            // Unlike the setters, the proxy here returns a value, so the patched Music is returned
            // in place of the cached one.
            if (switches1 != null && (switches1[996] >> 3 & 1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 7972);
                if (result.isSupported) {
                    return (Music) result.result;
                }
            }
            // Every unpatched call returns the same object, so callers share it, and any change
            // they make is overwritten the next time toMusic runs.
            if (this.cachedMusic == null) {
                this.cachedMusic = new Music();
            }

            // Each call copies the current field values, so setters called after toMusic take
            // effect only on the next call.
            this.cachedMusic.payType = this.payType;
            this.cachedMusic.name = this.title;
            this.cachedMusic.artist = this.singer;
            this.cachedMusic.album = this.album;
            this.cachedMusic.sampleRate = this.sampleRate;
            this.cachedMusic.bitrate = this.bitrate;
            this.cachedMusic.vip = this.vip;
            this.cachedMusic.sortIndex = this.sortIndex;
            this.cachedMusic.timestamp = this.timestamp;
            this.cachedMusic.shortDesc = this.shortDesc;
            this.cachedMusic.explicit = this.explicit;
            this.cachedMusic.duration = this.duration;
            this.cachedMusic.keywords = this.keywords;
            this.cachedMusic.pic = this.getPic();
            this.cachedMusic.quality = this.getQuality();
            // A zero quality leaves hasQuality as it was; only a nonzero quality sets it to true.
            if (this.cachedMusic.quality != 0) {
                this.cachedMusic.hasQuality = true;
            }

            this.cachedMusic.downloadable = this.downloadable;
            this.cachedMusic.setRemark(this.remark);
            this.cachedMusic.subtitle = this.getSubtitle();
            this.cachedMusic.vipFlag = this.getVipFlag();
            this.cachedMusic.trackIndex = this.getTrackIndex();
            // Artist id, album id, album picture, singer picture and MV id go in through one call,
            // in that argument order.
            this.cachedMusic.setArtistAlbumInfo(this.artistId, this.albumId, this.albumPic, this.singerPic, this.mvId);
            this.cachedMusic.setLyric(this.lyric);
            this.cachedMusic.coverUrl = this.coverUrl;
            this.cachedMusic.thumbUrl = this.thumbUrl;
            this.cachedMusic.setRid(this.rid);
            // String concatenation turns the rid into decimal text before encoding, so rid 123 is
            // encoded from "123"; the raw number is set on the line above.
            this.cachedMusic.setEncodedRid(StringEncoder.encode("" + this.rid));
            this.cachedMusic.setArtistName(this.getArtistName());
            this.cachedMusic.lyricUrl = this.lyricUrl;
            this.cachedMusic.picUrl = this.picUrl;
            this.cachedMusic.hqUrl = this.hqUrl;
            this.cachedMusic.mvUrl = this.mvUrl;
            this.cachedMusic.setGenre(this.genre);
            // desc is filled from ogUrl, which only setDesc writes.
            this.cachedMusic.desc = this.ogUrl;
            this.cachedMusic.source = this.source;
            return this.cachedMusic;
        }
    }

    public int getTrackIndex() {
        return this.trackIndex;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getVipFlag() {
        return this.vipFlag;
    }

    static {
        // Runs once when the class loads, before any instance is built.
        LibInitializer.init("", "");
    }

    private String fpay;

    public void setFpay(String fpay) {
        this.fpay = fpay;
    }
}
