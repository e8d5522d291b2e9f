/*
 * Holds what one charge answer grants for a track: a list of QualityAuthInfo for listening and one
 * for download, plus tokens and pay flags. The lists are filled only by appending through the add
 * methods, and the getters return the lists themselves, so what a caller changes in them shows
 * here. The first element of each list is taken as the best quality, and getAuthState reads its
 * charge type from the first listen entry, or from the first download entry when there is no
 * listen entry.
 */
package cn.zenrevik.unkeep.vip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.unkeep.vip.charge.MusicChargeConstant.MusicChargeType;

/**
 * The entitlements of one track from a charge answer: per quality, for listening and download.
 */
public class MusicAuthInfo implements Serializable {
    private long musicId;
    private int tpay;
    private boolean fpay;
    private long timestamp;
    private String token;
    private String listenToken;
    private String downloadToken;
    private String authUser;
    private int payVersion;
    /**
     * Final and created here, so neither list is ever null; each stays empty until its add method
     * is called.
     */
    private final List<QualityAuthInfo> listenAuthInfos = new ArrayList<>();
    private final List<QualityAuthInfo> downloadAuthInfos = new ArrayList<>();

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setTpay(int tpay) {
        this.tpay = tpay;
    }

    public boolean isFpay() {
        return fpay;
    }

    public void setFpay(boolean fpay) {
        this.fpay = fpay;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setListenToken(String listenToken) {
        this.listenToken = listenToken;
    }

    public void setDownloadToken(String downloadToken) {
        this.downloadToken = downloadToken;
    }

    public List<QualityAuthInfo> getListenAuthInfos() {
        return listenAuthInfos;
    }

    public List<QualityAuthInfo> getDownloadAuthInfos() {
        return downloadAuthInfos;
    }

    public void addListenAuthInfos(List<QualityAuthInfo> infos) {
        // Appends after earlier entries, so the first element of the first non-empty call stays
        // the one getListenInfo returns.
        listenAuthInfos.addAll(infos);
    }

    public void addDownloadAuthInfos(List<QualityAuthInfo> infos) {
        downloadAuthInfos.addAll(infos);
    }

    /** The best quality's listen entitlements, or null. */
    public QualityAuthInfo getListenInfo() {
        return listenAuthInfos.isEmpty() ? null : listenAuthInfos.get(0);
    }

    /** The best quality's download entitlements, or null. */
    public QualityAuthInfo getDownloadInfo() {
        return downloadAuthInfos.isEmpty() ? null : downloadAuthInfos.get(0);
    }

    /** The charge type of the best quality answered, FREE when none was. */
    public MusicChargeType getAuthState() {
        // Listen first: a track with any listen entry gives that entry's charge type even when
        // download entries exist.
        QualityAuthInfo best = getListenInfo() != null ? getListenInfo() : getDownloadInfo();
        return best == null ? MusicChargeType.FREE : best.getAuthResult().chargeType;
    }

    public String getAuthUser() {
        return authUser;
    }

    public int getPayVersion() {
        return payVersion;
    }
}
