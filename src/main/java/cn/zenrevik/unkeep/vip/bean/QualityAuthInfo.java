/*
 * Holds the authorization entries for one music quality level and derives from them a charge type
 * plus the bitrates and VIP details to report. This happens lazily and only once. Callers add
 * entries with addAuthInfo, may call setUseFirstAuth, then call getAuthResult. The first call
 * picks one of three resolution paths and caches its result, so entries added or flags changed
 * afterwards are not reflected. The domestic path uses the subclass's isReversed answer to pick a
 * reference entry whose bitrate and sign filter the rest.
 */
package cn.zenrevik.unkeep.vip.bean;

import android.text.TextUtils;

import cn.zenrevik.unkeep.base.utils.AuthSwitchUtil;
import cn.zenrevik.unkeep.vip.charge.MusicChargeConstant.MusicChargeType;
import cn.zenrevik.unkeep.vip.charge.MusicChargeConstant.MusicQualityType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses only decide isReversed and share all resolution logic. Instances compare by quality
 * type ordinal, so sorting puts ZPLY first and L last.
 */
public abstract class QualityAuthInfo implements Comparable<QualityAuthInfo>, Serializable {
    private MusicQualityType qualityType;
    /**
     * Filled only through addAuthInfo. getAuthInfos hands out this same list, so changes made
     * through it also feed the resolution.
     */
    private List<AuthInfo> authInfos;
    /**
     * Null until getAuthResult runs a resolver. Once set, it is never recomputed.
     */
    private MusicAuthResult authResult;
    /**
     * Checked before the domestic or overseas choice in getAuthResult, and it only matters if set
     * before the first getAuthResult call.
     */
    private boolean useFirstAuth;

    public QualityAuthInfo(MusicQualityType qualityType) {
        this.qualityType = qualityType;
        authInfos = new ArrayList<>();
    }

    /**
     * true: 以最后一条鉴权信息的码率和格式为准
     * false：以第一条鉴权信息的码率和格式为准
     */
    public abstract boolean isReversed();

    public final void addAuthInfo(AuthInfo authInfo) {
        authInfos.add(authInfo);
    }

    @Override
    public int compareTo(QualityAuthInfo another) {
        // Ordinals are small non-negative ints, so the subtraction cannot overflow. A negative
        // value means this quality is declared earlier in MusicQualityType.
        return getQualityType().ordinal() - another.getQualityType().ordinal();
    }

    public final List<AuthInfo> getAuthInfos() {
        return authInfos;
    }

    public final MusicQualityType getQualityType() {
        return qualityType;
    }

    /**
     * Synchronized so that concurrent first calls resolve only once and all see the same cached
     * result.
     */
    public synchronized MusicAuthResult getAuthResult() {
        if (authResult == null) {
            if (useFirstAuth) {
                resolveFirstChargeType();
            } else if (AuthSwitchUtil.isDomesticUser()) {
                resolveVipChargeType();
            } else {
                resolveOverseasChargeType();
            }
        }
        return authResult;
    }

    public void setUseFirstAuth(boolean useFirstAuth) {
        this.useFirstAuth = useFirstAuth;
    }

    @Override
    public String toString() {
        return qualityType.name() + ":" + getAuthInfos().toString();
    }

    // 国内用户会员鉴权逻辑
    private void resolveVipChargeType() {
        MusicChargeType musicChargeType = MusicChargeType.FREE;
        MusicAuthResult result = new MusicAuthResult();
        List<AuthInfo> authInfos = getAuthInfos();
        // Bitrate and sign come from the reference entry, which is the first entry or the last
        // when isReversed is true. Only entries matching both take part below.
        int bitrate = getAuthBitrate();
        String sign = getAuthSign();
        // The do-while(false) lets each guard break straight to storing a FREE result.
        do {
            if (bitrate == -1) break;
            if (TextUtils.isEmpty(sign)) break;
            if (authInfos.size() <= 0) break;

            // Collects each distinct granted type (VIP, ALBUM, SONG) from matching entries. A
            // granted entry only records its bitrate and the scan continues, while the first
            // purchasable entry stops the scan and wins outright.
            List<MusicChargeType> keys = new ArrayList<MusicChargeType>();
            for (AuthInfo authInfo : authInfos) {
                if (bitrate != authInfo.getBitrate()) continue;
                if (!sign.equalsIgnoreCase(authInfo.getSign())) continue;
                int auth = authInfo.getAuth();
                String authType = authInfo.getAuthType();
                MusicChargeType ct = MusicChargeType.FREE;
                if ("vip".equalsIgnoreCase(authType)) {
                    double authPrice = authInfo.getPrice();
                    // A vip entry with auth 0 and no positive price is purchasable. Nonzero auth
                    // or a positive price counts as a granted VIP.
                    if (auth == 0 && authPrice <= 0) { // 可以购买的
                        ct = MusicChargeType.VIP_BUY;
                    } else {
                        ct = MusicChargeType.VIP;
                        if (!keys.contains(ct)) {
                            keys.add(ct);
                        }
                        applyVipAuth(result, authInfo);
                        continue;
                    }
                    applyVipAuth(result, authInfo);
                } else if ("album".equalsIgnoreCase(authType)) {
                    if (auth == 0) { // 可以购买专辑的
                        ct = MusicChargeType.ALBUM_BUY;
                    } else {
                        ct = MusicChargeType.ALBUM;
                        if (!keys.contains(ct)) {
                            keys.add(ct);
                        }
                        applyAlbumAuth(result, authInfo);
                        continue;
                    }
                } else if ("song".equalsIgnoreCase(authType)) {
                    if (auth == 0) { // 可以购买歌曲的
                        ct = MusicChargeType.SONG_BUY;
                    } else {
                        ct = MusicChargeType.SONG;
                        if (!keys.contains(ct)) {
                            keys.add(ct);
                        }
                        applySongAuth(result, authInfo);
                        continue;
                    }
                } else continue;
                // Reached only by a purchasable entry, whose *_BUY type overrides anything granted
                // so far.
                musicChargeType = ct;
                break;
            }
            // Granted types are combined only when no purchasable entry was found, and sorting by
            // ordinal orders them VIP, ALBUM, SONG. Example: granted VIP and SONG give keys [VIP,
            // SONG], so the result is SONG_VIP. ALBUM and SONG without VIP give ALBUM, all three
            // give ALBUM_VIP, and none leaves FREE.
            if (musicChargeType == MusicChargeType.FREE) {
                Collections.sort(keys);
                int resultSize = keys.size();
                if (resultSize == 1) {
                    musicChargeType = keys.get(0);
                } else if (resultSize == 2) {
                    if (keys.contains(MusicChargeType.VIP)) {
                        MusicChargeType type = keys.get(1);
                        if (MusicChargeType.ALBUM == type) {
                            musicChargeType = MusicChargeType.ALBUM_VIP;
                        } else if (MusicChargeType.SONG == type) {
                            musicChargeType = MusicChargeType.SONG_VIP;
                        }
                    } else {
                        musicChargeType = keys.get(0);
                    }
                } else if (resultSize == 3) {
                    musicChargeType = MusicChargeType.ALBUM_VIP;
                }
            }
        } while (false);

        // Bitrates set by the apply methods are kept even when the charge type ends up FREE or
        // *_BUY.
        this.authResult = result;
        authResult.chargeType = musicChargeType;
    }

    // 境外用户鉴权逻辑
    private void resolveOverseasChargeType() {
        MusicChargeType musicChargeType = MusicChargeType.FREE;
        MusicAuthResult result = new MusicAuthResult();
        List<AuthInfo> authInfos = getAuthInfos();
        do {
            if (authInfos.size() <= 0) break;

            // An entry with nonzero auth sets OVERSEAS_PAY and overwrites the VIP fields. The
            // first entry with auth 0 sets VIP_BUY when its price is at most 0, else VIP, and
            // stops the scan. Example: for [auth 1, auth 0 with price 5], the result is VIP with
            // the second entry's VIP fields.
            for (AuthInfo authInfo : authInfos) {
                int auth = authInfo.getAuth();
                double authPrice = authInfo.getPrice();
                if (auth != 0) {
                    musicChargeType = MusicChargeType.OVERSEAS_PAY;
                    // 境外收费档保存在vip档里
                    applyVipAuth(result, authInfo);
                    continue;
                } else {
                    if (authPrice <= 0) { // 可以购买的
                        musicChargeType = MusicChargeType.VIP_BUY;
                    } else {
                        musicChargeType = MusicChargeType.VIP;
                    }
                    // 需要会员
                    applyVipAuth(result, authInfo);
                }

                break;
            }
        } while (false);

        this.authResult = result;
        authResult.chargeType = musicChargeType;
    }

    // 首次鉴权逻辑
    private void resolveFirstChargeType() {
        MusicChargeType musicChargeType = MusicChargeType.FREE;
        MusicAuthResult result = new MusicAuthResult();
        List<AuthInfo> authInfos = getAuthInfos();
        do {
            if (authInfos.size() <= 0) break;

            List<MusicChargeType> keys = new ArrayList<MusicChargeType>();
            // Only the first entry is considered, whatever isReversed returns.
            AuthInfo authInfo = authInfos.get(0);
            int auth = authInfo.getAuth();
            String authType = authInfo.getAuthType();
            MusicChargeType ct = MusicChargeType.FREE;
            // With auth 0, type vip gives VIP_BUY, type song gives SONG_BUY, and any other type
            // stays FREE. Nonzero auth means VIP whatever the type.
            if (auth == 0) {
                if ("vip".equalsIgnoreCase(authType)) { // 可以购买的
                    ct = MusicChargeType.VIP_BUY;
                } else if ("song".equalsIgnoreCase(authType)) { // 可以购买的
                    ct = MusicChargeType.SONG_BUY;
                }
            } else {
                ct = MusicChargeType.VIP;
            }
            // VIP fields are filled from this entry in every case, including song entries.
            applyVipAuth(result, authInfo);
            musicChargeType = (ct != null ? ct : musicChargeType);
        } while (false);

        this.authResult = result;
        authResult.chargeType = musicChargeType;
    }

    /**
     * Records the matched album entry's bitrate as albumBitrate.
     */
    private void applyAlbumAuth(MusicAuthResult result, AuthInfo authInfo) {
        result.albumBitrate = authInfo.getBitrate();
        authInfo.getAlbumId();
        authInfo.getPolicy();
        authInfo.getLimit();
        authInfo.getAuth();
        authInfo.getSign();
    }

    /**
     * Records the matched song entry's bitrate as songBitrate.
     */
    private void applySongAuth(MusicAuthResult result, AuthInfo authInfo) {
        result.songBitrate = authInfo.getBitrate();
        authInfo.getAuth();
        authInfo.getPolicy();
        authInfo.getLimit();
        authInfo.getSign();
    }

    /**
     * Only bitrate, auth, policy and price are copied into the result.
     */
    private void applyVipAuth(MusicAuthResult result, AuthInfo authInfo) {
        result.vipBitrate = authInfo.getBitrate();
        result.vipAuth = authInfo.getAuth();
        result.vipPolicy = authInfo.getPolicy();
        result.vipPrice = authInfo.getPrice();
        authInfo.getLimit();
        authInfo.getSign();
        authInfo.getStartTime();
        authInfo.getEndTime();
    }

    /**
     * Returns -1 for an empty list, which makes the domestic path stop at its first guard.
     * Otherwise it returns the reference entry's bitrate.
     */
    private int getAuthBitrate() {
        if (authInfos.size() <= 0) return -1;
        int index;
        if (isReversed()) {
            index = authInfos.size() - 1;
        } else {
            index = 0;
        }

        return authInfos.get(index).getBitrate();
    }

    /**
     * An empty list yields an empty sign, so the domestic path stops at its isEmpty guard.
     * Otherwise it returns the same reference entry's sign.
     */
    private String getAuthSign() {
        if (authInfos.size() <= 0) return "";
        int index;
        if (isReversed()) {
            index = authInfos.size() - 1;
        } else {
            index = 0;
        }

        return authInfos.get(index).getSign();
    }
}
