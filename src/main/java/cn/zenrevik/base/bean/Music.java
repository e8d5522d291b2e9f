/*
 * Holds one track as the app passes it around: catalogue fields, file details, pay and quality
 * rights, and trace ids. Most fields are public, and some are private behind accessors. Derived
 * checks read fields directly: isLocal and getUniqueKey read rid, isLocalFile reads filePath,
 * isPaid reads pay, hasCopyright reads overseasCopyright, and getMinfoList reads minfo. A new
 * track starts with limitQuality AUTO, limitQualityMode NONE and audition true, so nothing is
 * limited and preview is allowed until those fields are changed.
 */
package cn.zenrevik.base.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A track as the player and the rest of the app hold it.
 */
public class Music implements Serializable {
    /**
     * The catalogue id. Zero or a negative value makes isLocal true, and getUniqueKey returns it
     * as decimal text.
     */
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

    /**
     * Sets five ids and pictures in one call. setArtistId also writes artistId, so whichever of
     * the two runs last sets its value.
     */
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

    public int getVinylType() {
        return vinylType;
    }

    public boolean canAudition() {
        return audition;
    }

    public String filePath;
    public long fileSize;
    public String fileFormat;
    /** 0 plain, 1 hi-res 24 bit/96 kHz, 3 5.1 voice. */
    private int audioType;

    public int getAudioType() {
        return audioType;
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

    public int type;
    public String format;
    public boolean disabled;
    public boolean ext3;
    public boolean ext4;
    public float ext5;
    public boolean ext6;
    public boolean ext7;
    public boolean ext8;
    public int payVersion;
    public int downloadChargeType;
    public int tryStartTime;
    public int tryStopTime;
    public boolean limitedExemption;
    public String linkInfo;
    public String playLinkInfo;
    public String downLinkInfo;
    public String limitFreePlayLinkInfo;
    /** Per quality one digit each, 0 where the quality may be played (downloaded). */
    public String playFlags;
    public String downloadFlags;
    public String playPayFlags;
    public String downloadPayFlags;
    public MusicQuality selectedQuality;
    private String ext;
    private int chargeType;
    private String verifyExt6;
    private String netResource;
    /**
     * Starts at AUTO, the first MusicQuality, and is paired with mode NONE below.
     */
    private MusicQuality limitQuality = MusicQuality.AUTO;
    private LimitQualityMode limitQualityMode = LimitQualityMode.NONE;
    private Map<String, Integer> qualityIndexMap;

    public enum LimitQualityMode {
        NONE,
        PLAY,
        DOWNLOAD;

        /**
         * Turns a stored ordinal back into a mode without throwing. For example, 2 gives DOWNLOAD,
         * while -1 or 3 fall outside values() and give NONE.
         */
        public static LimitQualityMode fromOrdinal(int ordinal) {
            return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : NONE;
        }
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getVerifyExt6() {
        return verifyExt6;
    }

    public void setVerifyExt6(String verifyExt6) {
        this.verifyExt6 = verifyExt6;
    }

    public String getNetResource() {
        return netResource;
    }

    public void setNetResource(String netResource) {
        this.netResource = netResource;
    }

    public MusicQuality getLimitQuality() {
        return limitQuality;
    }

    public void setLimitQuality(MusicQuality limitQuality) {
        this.limitQuality = limitQuality;
    }

    public LimitQualityMode getLimitQualityMode() {
        return limitQualityMode;
    }

    public void setLimitQualityMode(LimitQualityMode limitQualityMode) {
        this.limitQualityMode = limitQualityMode;
    }

    /** Which digit of the flags belongs to each quality key; null when the reply gave no flags. */
    public Map<String, Integer> getQualityIndexMap() {
        return qualityIndexMap;
    }

    public void setQualityIndexMap(Map<String, Integer> qualityIndexMap) {
        this.qualityIndexMap = qualityIndexMap;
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

    /**
     * Built from rid alone, so rid 28012345 gives "28012345". Two objects for the same track get
     * the same key, whatever quality or file each holds.
     */
    public String getUniqueKey() {
        return String.valueOf(rid);
    }

    public void setMinfo(String minfo) {
        this.minfo = minfo;
    }

    /**
     * Answers null for a null or empty minfo, not an empty list. Otherwise "a;b" gives [a, b], and
     * because split drops trailing empty parts, "a;b;" gives the same list. The result is
     * fixed-size and is backed by the split array.
     */
    public java.util.List<String> getMinfoList() {
        return minfo == null || minfo.isEmpty() ? null : java.util.Arrays.asList(minfo.split(";"));
    }

    /** A track of the device's own files has no catalogue id. */
    public boolean isLocal() {
        return rid <= 0;
    }

    public boolean isPaid() {
        // Any nonzero answer counts as paid, including negative values.
        return pay != 0;
    }

    public boolean hasCopyright() {
        // Only the exact string "0" answers false, so null, "" or "1" all answer true.
        return !"0".equals(overseasCopyright);
    }

    /** A track played from a file on the device rather than from the catalogue. */
    public boolean isLocalFile() {
        return filePath != null && !filePath.isEmpty() && !filePath.startsWith("http");
    }
}
