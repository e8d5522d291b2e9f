package cn.zenrevik.base.bean;

import java.io.Serializable;

/**
 * A track as the player and the rest of the app hold it.
 */
public class Music implements Serializable {
    public long rid;
    public String name;
    public String artist;
    public String album;
    public String pic;
    public String desc;
    public String source;
    public String subtitle;
    public String shortDesc;
    public String keywords;
    public String coverUrl;
    public String thumbUrl;
    public String lyricUrl;
    public String picUrl;
    public String hqUrl;
    public String mvUrl;
    public long duration;
    public long timestamp;
    public int payType;
    public int sampleRate;
    public int bitrate;
    public int quality;
    public int sortIndex;
    public int vipFlag;
    public int trackIndex;
    public boolean vip;
    public boolean explicit;
    public boolean hasQuality;
    public boolean downloadable;

    private String encodedRid;
    private String remark;
    private String lyric;
    private String artistName;
    private String genre;
    private String artistId;
    private String albumId;
    private String albumPic;
    private String artistPic;
    private String mvId;

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setEncodedRid(String encodedRid) {
        this.encodedRid = encodedRid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setArtistAlbumInfo(String artistId, String albumId, String albumPic, String artistPic, String mvId) {
        this.artistId = artistId;
        this.albumId = albumId;
        this.albumPic = albumPic;
        this.artistPic = artistPic;
        this.mvId = mvId;
    }

    /** 1 for a vinyl (black disc) track. */
    private int vinylType;
    /** Whether a part of the track may be heard before paying. */
    private boolean audition = true;
    /** Whether this play of the track was paid for. */
    private boolean paidPlay;

    public int getVinylType() {
        return vinylType;
    }

    public boolean canAudition() {
        return audition;
    }

    public boolean isPaidPlay() {
        return paidPlay;
    }

    public int tpay;
    public String overseasCopyright;
    public String logId;
    public String listTraceId;
    private int payFlag;
    private String payState;
    private String traceId;

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    /** What the last charge query answered for the track. */
    public int pay;
    public String payKey;
    public String policy;
    public int overseasPay;
    public long vinylId;
    public cn.zenrevik.unkeep.vip.bean.MusicAuthInfo authInfo;
    public cn.zenrevik.unkeep.vip.charge.MusicChargeConstant.MusicChargeType authState;
    public String authUser;
    public cn.zenrevik.unkeep.vip.bean.QualityAuthInfo listenInfo;
    public cn.zenrevik.unkeep.vip.bean.QualityAuthInfo downloadInfo;
    public int payVersion;
    public boolean hasPayVersion;
    /** The track's formats, ";"-separated. */
    private String minfo;

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getUniqueKey() {
        return String.valueOf(rid);
    }

    public void setMinfo(String minfo) {
        this.minfo = minfo;
    }

    public java.util.List<String> getMinfoList() {
        return minfo == null || minfo.isEmpty() ? null : java.util.Arrays.asList(minfo.split(";"));
    }

    /** A track of the device's own files has no catalogue id. */
    public boolean isLocal() {
        return rid <= 0;
    }

    public boolean isPaid() {
        return pay != 0;
    }

    public boolean hasCopyright() {
        return !"0".equals(overseasCopyright);
    }
}
