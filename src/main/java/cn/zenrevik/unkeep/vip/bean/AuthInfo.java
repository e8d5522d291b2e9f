package cn.zenrevik.unkeep.vip.bean;

import java.io.Serializable;

/**
 * One entitlement line of a track's quality in a charge answer: the bitrate and format it covers,
 * its status (non-zero when the user holds it), its policy ("vip", "album" or "song") and prices.
 */
public class AuthInfo implements Comparable<AuthInfo>, Serializable {
    private int bitrate;
    private String format;
    private int status;
    private String pid;
    private String policy;
    private double price;
    private String opid;
    private double oprice;
    private double cost;
    private long albumId;
    private String quality;
    private int limit;
    private long startTime;
    private long endTime;

    /** Higher bitrates first. */
    @Override
    public int compareTo(AuthInfo another) {
        return another.bitrate - bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /** The format that the entitlement is signed for. */
    public String getSign() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** 0 when the user does not hold it. */
    public int getAuth() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAuthType() {
        return policy;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public void setOprice(double oprice) {
        this.oprice = oprice;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getLimit() {
        return limit;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return policy + "/" + format + "/" + bitrate + "/" + status;
    }
}
