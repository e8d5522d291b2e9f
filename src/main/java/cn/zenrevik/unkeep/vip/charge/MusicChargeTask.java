package cn.zenrevik.unkeep.vip.charge;

import android.text.TextUtils;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.VipUserInfo;
import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.sevicelevel.bean.LogMgr;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.base.util.AppInfo;
import cn.zenrevik.base.util.ApiUrlBuilder;
import cn.zenrevik.base.util.CryptUtils;
import cn.zenrevik.base.util.DeviceUtil;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.ProductVersion;
import cn.zenrevik.base.util.StringFormatUtils;
import cn.zenrevik.base.util.VersionCheckUtils;
import cn.zenrevik.service.PlayDelegate;
import cn.zenrevik.unkeep.base.http.ChargeKeyProvider;
import cn.zenrevik.unkeep.base.utils.LocationCopyrightHelper;
import cn.zenrevik.unkeep.base.utils.PayInfoUtils;
import cn.zenrevik.unkeep.vip.bean.AuthInfo;
import cn.zenrevik.unkeep.vip.bean.DownloadAuthInfo;
import cn.zenrevik.unkeep.vip.bean.ListenAuthInfo;
import cn.zenrevik.unkeep.vip.bean.MusicAuthInfo;
import cn.zenrevik.unkeep.vip.bean.QualityAuthInfo;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringEncoder;
import config.CacheCleaner;
import v2.LibInitializer;
import event.EventCenter;

/**
 * One instance serves one request. active is set true only in the constructor and false only in
 * cancel(), so a cancelled task returns at the start of run() and cannot be restarted.
 */
public class MusicChargeTask implements Runnable {
    public static final String DOWNLOAD_ACTION;
    public static final String LOG_TAG;

    static {
        // Runs once when the class is loaded, before the two constants are assigned.
        LibInitializer.init("", "");
        // Compared by isDownloadAction with the request's action to choose download or listen auth
        // objects and tokens.
        DOWNLOAD_ACTION = "download";
        LOG_TAG = "MusicChargeTask";
    }

    /**
     * Holds the HttpSession of the current attempt. run() replaces it on each retry, so cancel()
     * can only abort the latest request.
     */
    private HttpSession session;

    /**
     * Supplies the tracks, the action and the vinyl flag. Its Music objects are changed in place
     * by the parsers and by run().
     */
    private MusicChargeRequest musicSource;
    /**
     * Set to null by cancel(). Every dispatch checks it for null together with isCanceled(), so no
     * result reaches the listener after a cancel.
     */
    private MusicChargeListener callback;
    /**
     * A value of -1 is treated as "no user" by buildQueryParams, which then sends an empty uid
     * value.
     */
    private int uid;
    private String sid;

    /**
     * True from construction until cancel(). It is an AtomicBoolean so a cancel made on another
     * thread is seen by run() and by queued dispatch tasks.
     */
    private final AtomicBoolean active;

    /**
     * Set true once run() has started and false when run() dispatches its result or cancel() is
     * called. The timeout watcher loops only while it is true.
     */
    private boolean running = false;

    /**
     * When true, buildQueryParams adds accttype=1 to the query.
     */
    private boolean vipAccount = false;

    /**
     * active is set true last, so isCanceled() returns false until cancel() runs.
     */
    public MusicChargeTask(int uid, String sid, MusicChargeRequest musicSource, MusicChargeListener callback, boolean vipAccount) {
        this.uid = uid;
        this.sid = sid;
        this.musicSource = musicSource;
        this.callback = callback;
        active = new AtomicBoolean();
        this.vipAccount = vipAccount;
        active.set(true);
    }

    /**
     * Routes a quality group by its runtime type: a DownloadAuthInfo goes to the download list and
     * any other non-null group to the listen list. A null slot, meaning a quality with no audio
     * entries, is skipped.
     */
    private void bindQualityInfo(MusicAuthInfo musicAuthInfo, QualityAuthInfo qualityAuthInfo) {
        if (qualityAuthInfo instanceof DownloadAuthInfo) {
            musicAuthInfo.getDownloadAuthInfos().add(qualityAuthInfo);
        } else if (qualityAuthInfo != null) {
            musicAuthInfo.getListenAuthInfos().add(qualityAuthInfo);
        }
    }

    /**
     * Orders the AuthInfo entries inside one quality group by their natural ordering. A null group
     * is ignored, so parseMusicChargeJson can call this for all eight slots without checks.
     */
    private void sortQualities(QualityAuthInfo qualityAuthInfo) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1873] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(qualityAuthInfo, this, 14992).isSupported) {
            return;
        }
        if (qualityAuthInfo != null) {
            Collections.sort(qualityAuthInfo.getAuthInfos());
        }
    }

    /**
     * Builds the POST body as an unencoded form string. For example, uid 5, sid "abc", action
     * "download" and tracks with rid 11 and 22 give
     * "uid=5&sid=abc&ver=…&src=…&op=query&action=download&signver=new&filter=no&carSource=…&ids=11,22".
     * Every key is always present, even when its value is empty.
     */
    private String buildQueryParams(int uid, String sid, MusicChargeRequest source) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1874] >> 2 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{uid, sid, source}, this, 14995);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        // Sending "uid=" with no value, rather than leaving the key out, keeps the parameter order
        // fixed for the -1 "no user" case.
        if (uid != -1) {
            sb.append("uid=").append(uid);
        } else {
            sb.append("uid=");
        }
        // A null or empty sid both produce "&sid=".
        if (!TextUtils.isEmpty(sid)) {
            sb.append("&sid=").append(sid);
        } else {
            sb.append("&sid=");
        }
        sb.append("&ver=").append(DeviceUtil.version);
        sb.append("&src=").append(DeviceUtil.source);
        sb.append("&op=query");
        // getAction() is appended as is, so a null action is written as the text "null".
        sb.append("&action=").append(source.getAction());
        sb.append("&signver=new");
        sb.append("&filter=no");
        if(vipAccount) {
            sb.append("&accttype=1");
        }
        // carSource reuses DeviceUtil.source, the same value as src.
        sb.append("&carSource=").append(DeviceUtil.source);
        sb.append("&ids=");
        List<Music> musics = source.getMusics();
        // Commas go only between ids, so there is no trailing comma. A null or empty track list
        // leaves the body ending in "&ids=".
        if (musics != null && musics.size() > 0) {
            for (int i = 0; i < musics.size(); i++) {
                sb.append(musics.get(i).rid);
                if (i != musics.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns 0.0 when the key is absent. A value that is present but not numeric comes back from
     * optDouble as NaN, not 0.0.
     */
    private double getJsonDouble(JSONObject jo, String key) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1874] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{jo, key}, this, 15000);
            if (proxyResult.isSupported) {
                return (Double) proxyResult.result;
            }
        }
        double d = 0.0;
        if (!jo.has(key)) {
            return d;
        }
        try {
            return jo.optDouble(key);
        } catch (Exception e) {
            Logger.error(LOG_TAG, " m:getDouble ", e);
            return d;
        }
    }

    /**
     * Returns 0 when the key is absent. optInt also yields 0 for a non-numeric value, so callers
     * cannot tell a missing field from a real zero.
     */
    private int getJsonInt(JSONObject jo, String key) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1874] >> 6 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{jo, key}, this, 14999);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        int v = 0;
        if (!jo.has(key)) {
            return v;
        }
        try {
            return jo.optInt(key);
        } catch (Exception e) {
            Logger.error(LOG_TAG, " m:getInt ", e);
            return v;
        }
    }

    /**
     * Same as getJsonInt but with a long result. parseMusicChargeJson relies on its 0 result for a
     * missing "id" to stop parsing.
     */
    private long getJsonLong(JSONObject jo, String key) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1874] >> 5 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{jo, key}, this, 14998);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        long l = 0;
        if (!jo.has(key)) {
            return l;
        }
        try {
            return jo.optLong(key);
        } catch (Exception e) {
            Logger.error(LOG_TAG, " m:getLong ", e);
            return l;
        }
    }

    /**
     * Returns null only when the key is absent. A present value of any type is turned into text by
     * optString.
     */
    private String getJsonString(JSONObject jo, String key) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1874] >> 4 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{jo, key}, this, 14997);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (!jo.has(key)) {
            return null;
        }
        try {
            return jo.optString(key);
        } catch (Exception e) {
            Logger.error(LOG_TAG, " m:getString ", e);
            return null;
        }
    }

    /**
     * Returns null when the key is absent, or when its value is not a JSONArray, because
     * optJSONArray returns null in that case.
     */
    private JSONArray getJsonArray(JSONObject jo, String key) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1874] >> 3 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{jo, key}, this, 14996);
            if (proxyResult.isSupported) {
                return (JSONArray) proxyResult.result;
            }
        }
        if (!jo.has(key)) {
            return null;
        }
        try {
            return jo.optJSONArray(key);
        } catch (Exception e) {
            Logger.error(LOG_TAG, " m:getString ", e);
            return null;
        }
    }

    /**
     * Returns the rid of the first track, or -1 when the list is null, empty or starts with a null
     * entry. run() uses it only for the PAY_TASK log record.
     */
    private long getFirstMusicId(MusicChargeRequest musicSource) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1871] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(musicSource, this, 14976);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        List<Music> musics = musicSource.getMusics();
        if (musics != null && musics.size() > 0 && musics.get(0) != null) {
            return musics.get(0).rid;
        }
        return -1L;
    }

    /**
     * The constant is placed first so a null action gives false rather than an exception, and such
     * a request is treated as listen.
     */
    private final boolean isDownloadAction(String action) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1872] >> 1 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(action, this, 14978);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return MusicChargeTask.DOWNLOAD_ACTION.equals(action);
    }

    /**
     * 解析json来更新音质、下载等的权限信息
     */
    private List<MusicAuthInfo> parseMusicChargeJson(String json, String action) {
        // Returns null when the body says result is not "ok". Otherwise it returns one
        // MusicAuthInfo per song, built from that song's "audio" array. As a side effect it
        // updates the pay fields of the request's Music objects and the shared
        // MusicChargeConstant.initTime.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1873] >> 2 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{json, action}, this, 14987);
            if (proxyResult.isSupported) {
                return (List<MusicAuthInfo>) proxyResult.result;
            }
        }
        List<MusicAuthInfo> authInfos = null;
        try {
            JSONObject jo = new JSONObject(json);
            // The server timestamp is in seconds and is stored in milliseconds. For example, 12
            // becomes 12000. A missing or zero timestamp leaves initTime unchanged.
            long timestamp = getJsonLong(jo, "timestamp");
            if (timestamp > 0) {
                // This update happens before the result check below, so even a response that is
                // not "ok" can move initTime.
                MusicChargeConstant.initTime = timestamp * 1000;
            }
            String result = getJsonString(jo, "result");
            // A missing result gives null here and fails the check the same way any value other
            // than "ok" does, in any letter case.
            if (!"ok".equalsIgnoreCase(result)) {
                return null;
            }
            JSONArray songs = getJsonArray(jo, "songs");
            if (songs != null) {
                int songLength = songs.length();
                // Songs are matched to tracks by position, not by id, so pay data is written only
                // when the counts match exactly. On a mismatch the Music objects are left alone,
                // but auth infos are still built below.
                if (songLength == musicSource.getMusics().size()) {
                    for (int i = 0; i < songLength; i++) {
                        JSONObject songJo = songs.optJSONObject(i);
                        Music music = musicSource.getMusics().get(i);
                        int pay = getJsonInt(songJo, "pay");
                        music.setPay(pay);
                        // The pay key is derived by encoding a fixed prefix joined to the track's
                        // unique key.
                        music.setPayKey(StringEncoder.encode("kuwo" + music.getUniqueKey()));
                        String payInfo = getJsonString(songJo, "policy");
                        music.setPolicy(payInfo);
                        String overseas_copyright = getJsonString(songJo, "overseas_copyright");
                        int overseas_pay = getJsonInt(songJo, "overseas_pay");
                        music.overseasPay = overseas_pay;
                        music.overseasCopyright = overseas_copyright;

                        JSONObject payInfoObject = songJo.optJSONObject("payInfo");
                        // PayInfoUtils receives the whole song object, not only its payInfo
                        // member.
                        PayInfoUtils.fillPayInfo(music, songJo);

                        String nMinfo = songJo.optString("N_MINFO");
                        // The server's N_MINFO only fills tracks that have no minfo list yet.
                        // optString yields an empty string when the key is missing.
                        if(music.getMinfoList() == null || music.getMinfoList().size() == 0){
                            music.setMinfo(nMinfo);
                        }
                    }
                }
                // Sized for one entry per song. It can end up shorter, because of the early return
                // on a zero id below.
                authInfos = new ArrayList<>(songLength);
                //解析音质信息
                for (int i = 0; i < songLength; i++) {
                    MusicAuthInfo musicAuthInfo = new MusicAuthInfo();
                    JSONObject songJo = songs.optJSONObject(i);
                    long musicid = getJsonLong(songJo, "id");
                    // A missing or zero id stops parsing and returns the entries built so far. For
                    // example, songs with ids 5, 0 and 7 give a list holding only 5. run() then
                    // updates only track 5.
                    if (musicid == 0) {
                        return authInfos;
                    }
                    musicAuthInfo.setMusicId(musicid);

                    // fpay is true only when the field is exactly 1. A missing field counts as
                    // false.
                    boolean fpay = getJsonInt(songJo, "fpay") == 1;
                    int tpay = getJsonInt(songJo, "tpay");
                    musicAuthInfo.setTpay(tpay);
                    musicAuthInfo.setFpay(fpay);
                    musicAuthInfo.setTimestamp(timestamp);

                    // The same token is kept as the generic token and also as either the download
                    // or the listen token, depending on the action.
                    String token = songJo.optString("token");
                    musicAuthInfo.setToken(token);
                    if (isDownloadAction(action)) {
                        musicAuthInfo.setDownloadToken(token);
                    } else {
                        musicAuthInfo.setListenToken(token);
                    }

                    // A missing "audio" array leaves audioLength at 0, so the song gets a
                    // MusicAuthInfo with empty quality lists.
                    JSONArray audios = songJo.optJSONArray("audio");
                    int audioLength = 0;
                    if (audios != null) {
                        audioLength = audios.length();
                    }

                    // There is one lazily created group per quality. Each group is created as a
                    // DownloadAuthInfo or a ListenAuthInfo according to the action, so all groups
                    // of one song are of the same kind.
                    QualityAuthInfo qF = null, qS = null, qH = null, qL = null, qHR = null, qDB = null, qZPGA = null, qZPLY = null;
                    for (int j = 0; j < audioLength; j++) {

                        JSONObject audio = audios.optJSONObject(j);
                        String fmt = getJsonString(audio, "fmt");
                        // fmt is uppercased before the checks, so "wma" matches too. WMA and DDJOC
                        // entries are always dropped. ZPGA201, ZPGA501 and ZPLY entries are
                        // dropped unless preload is enabled. An empty or missing fmt skips
                        // filtering and is kept with that format.
                        if (!TextUtils.isEmpty(fmt)) {
                            fmt = fmt.toUpperCase();
                            if (fmt.contains("WMA") || fmt.contains("DDJOC")) {
                                continue;
                            } else if (AppInfo.isPreloadEnabled()) {
                                // 不过滤臻品格式
                            } else if (fmt.contains("ZPGA201") || fmt.contains("ZPGA501") || fmt.contains("ZPLY")) {
                                continue;
                            }
                        }
                        // Missing numeric fields default to 0 and missing strings to null, through
                        // the getJson helpers.
                        AuthInfo ai = new AuthInfo();
                        int br = getJsonInt(audio, "br");
                        ai.setBitrate(br);
                        ai.setFormat(fmt);
                        int st = getJsonInt(audio, "st");
                        ai.setStatus(st);
                        String pid = getJsonString(audio, "pid");
                        ai.setPid(pid);
                        String ap = getJsonString(audio, "policy");
                        ai.setPolicy(ap);
                        double dprice = getJsonDouble(audio, "price");
                        ai.setPrice(dprice);
                        String opid = getJsonString(audio, "opid");
                        ai.setOpid(opid);
                        double odprice = getJsonDouble(audio, "oprice");
                        ai.setOprice(odprice);
                        ai.setCost(getJsonDouble(audio, "cost"));
                        ai.setAlbumId(getJsonLong(audio, "albumid"));

                        // The quality string, not fmt, decides the group, compared
                        // case-insensitively with the enum names. An entry whose quality matches
                        // no branch is built and then discarded.
                        String quality = getJsonString(audio, "quality");
                        ai.setQuality(quality);

                        if (MusicChargeConstant.MusicQualityType.F.name().equalsIgnoreCase(quality)) {
                            if (qF == null) {
                                qF = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.F) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.F);
                            }
                            qF.addAuthInfo(ai);
                        } else if (MusicChargeConstant.MusicQualityType.S.name().equalsIgnoreCase(quality)) {
                            if (qS == null) {
                                qS = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.S) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.S);
                            }
                            qS.addAuthInfo(ai);
                        } else if (MusicChargeConstant.MusicQualityType.H.name().equalsIgnoreCase(quality)) {
                            if (qH == null) {
                                qH = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.H) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.H);
                            }
                            qH.addAuthInfo(ai);
                        } else if (MusicChargeConstant.MusicQualityType.L.name().equalsIgnoreCase(quality)) {
                            if (qL == null) {
                                qL = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.L) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.L);
                            }
                            qL.addAuthInfo(ai);
                        } else if (MusicChargeConstant.MusicQualityType.HR.name().equalsIgnoreCase(quality)) {
                            if (qHR == null) {
                                qHR = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.HR) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.HR);
                            }
                            qHR.addAuthInfo(ai);
                        } else if (MusicChargeConstant.MusicQualityType.DB.name().equalsIgnoreCase(quality)) {
                            if (qDB == null) {
                                qDB = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.DB) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.DB);
                            }
                            qDB.addAuthInfo(ai);
                        } else if (ProductVersion.getInstance().getVersionTag().equalsIgnoreCase(quality)) {
                            if (qZPGA == null) {
                                qZPGA = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.ZPGA501) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.ZPGA501);
                            }
                            qZPGA.addAuthInfo(ai);
                        } else if (MusicChargeConstant.MusicQualityType.ZPLY.name().equalsIgnoreCase(quality)) {
                            if (qZPLY == null) {
                                qZPLY = isDownloadAction(action) ? new DownloadAuthInfo(MusicChargeConstant.MusicQualityType.ZPLY) :
                                        new ListenAuthInfo(MusicChargeConstant.MusicQualityType.ZPLY);
                            }
                            qZPLY.addAuthInfo(ai);
                        }
                    }
                    // 排序各音质下的权限信息
                    sortQualities(qF);
                    // Each call is safe for an unused slot because sortQualities skips null.
                    sortQualities(qS);
                    sortQualities(qH);
                    sortQualities(qL);
                    sortQualities(qHR);
                    sortQualities(qDB);
                    sortQualities(qZPGA);
                    sortQualities(qZPLY);

                    // 绑定各音质信息
                    bindQualityInfo(musicAuthInfo, qHR);
                    // Only non-null slots are added, and each goes to the list that matches its
                    // type.
                    bindQualityInfo(musicAuthInfo, qF);
                    bindQualityInfo(musicAuthInfo, qS);
                    bindQualityInfo(musicAuthInfo, qH);
                    bindQualityInfo(musicAuthInfo, qL);
                    bindQualityInfo(musicAuthInfo, qDB);
                    bindQualityInfo(musicAuthInfo, qZPGA);
                    bindQualityInfo(musicAuthInfo, qZPLY);

                    // 排序QualityAuthInfo
                    Collections.sort(musicAuthInfo.getListenAuthInfos());
                    // Both lists are sorted after binding, so the final order comes from
                    // QualityAuthInfo's ordering, not from the bind order. Since all groups of one
                    // song are of one kind, one of the two lists stays empty.
                    Collections.sort(musicAuthInfo.getDownloadAuthInfos());
                    // Added only after the song is fully parsed, so an exception in a later song
                    // still leaves complete entries for the earlier ones.
                    authInfos.add(musicAuthInfo);
                }
            } else {
                Logger.debug(LOG_TAG, "parserMusicChargeJson songs is null");
            }
        } catch (JSONException e) {
            // The list built so far is returned on any exception. It is null if the body failed to
            // parse or failed before the list was created, and partial if it failed mid-way.
            Logger.debug(LOG_TAG, "parserMusicChargeJson JSONException:" + e.getMessage());
        } catch (Throwable e) {
            Logger.debug(LOG_TAG, "parserMusicChargeJson Exception:" + e.getMessage());
        }
        return authInfos;
    }

    /**
     * Returns -2 when the body is not JSON or has no "data" object, and -1 when "code" is not 200.
     * Otherwise it returns data.ifPay, which is 0 when that field is missing. run() tests only for
     * 1, so -1 and -2 fall into its success branch.
     */
    private int parseIfPay(String json) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1872] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(json, this, 14984);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        JSONObject jo = null;
        try {
            jo = new JSONObject(json);
        } catch (Exception e) {
            Logger.warn(LOG_TAG, " m:parserVinylMusicChargeJson" + e.getMessage());
        }
        if (jo == null) {
            return -2;
        } else {
            int code = jo.optInt("code");
            String msg = jo.optString("msg");
            String reqId = jo.optString("reqId");
            // Logs the server's reqId, msg and code before the code check, so failed responses are
            // also recorded.
            Logger.info(LOG_TAG, StringFormatUtils.format(" reqId:%s msg:%s code:%s", reqId, msg, code));
            if (code != 200) {
                return -1;
            }
            JSONObject data = jo.optJSONObject("data");
            if (data == null) {
                return -2;
            } else {
                return data.optInt("ifPay");
            }
        }
    }

    /**
     * Reads the same body as parseMusicChargeJson. Returns null when result is not "ok", an empty
     * list when there is no "user" array, and, after an exception, the list so far (null if the
     * JSON itself failed to parse).
     */
    private List<VipUserInfo> parseVipInfo(String json, String action) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1872] >> 4 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{json, action}, this, 14981);
            if (proxyResult.isSupported) {
                return (List<VipUserInfo>) proxyResult.result;
            }
        }
        List<VipUserInfo> infolist = null;
        try {
            JSONObject jo = new JSONObject(json);
            String result = getJsonString(jo, "result");
            if (!"ok".equalsIgnoreCase(result)) {
                Logger.debug(LOG_TAG, "parserVipInfo not ok");
                return null;
            }
            infolist = new ArrayList<VipUserInfo>();
            JSONArray user = getJsonArray(jo, "user");
            if (user != null) {
                int length = user.length();
                for (int i = 0; i < length; i++) {
                    JSONObject userjo = user.optJSONObject(i);
                    VipUserInfo info = new VipUserInfo();
                    String pid = getJsonString(userjo, "pid");
                    String type = getJsonString(userjo, "type");
                    // The server field "type" is stored in nickname, and "categray" in icon, as
                    // the code maps them.
                    info.nickname = type;
                    int id = getJsonInt(userjo, "id");
                    String categray = getJsonString(userjo, "categray");
                    info.icon = categray;
                    String finalclevel = getJsonString(userjo, "final");
                    if (!TextUtils.isEmpty(finalclevel)) {
                        finalclevel = finalclevel.replace("[", "").replace("]", "");
                    }
                    long begin = getJsonLong(userjo, "begin");
                    long end = getJsonLong(userjo, "end");
                    // end is in seconds and expireTime is in milliseconds. For example, 100
                    // becomes 100000. A missing end gives 0.
                    info.expireTime = end * 1000;
                    int playCnt = getJsonInt(userjo, "playCnt");
                    int playUpcount = getJsonInt(userjo, "playUpper");
                    int downCount = getJsonInt(userjo, "downCnt");
                    // downCnt is stored in level and downUpper in score.
                    info.level = downCount;
                    int downUpCount = getJsonInt(userjo, "downUpper");
                    info.score = downUpCount;
                    // optInt is called directly with a fallback of -1, unlike the getJson helpers,
                    // so a missing order stays distinct from 0.
                    int order = userjo.optInt("order", -1);
                    info.type = order;
                    infolist.add(info);
                }
            }
        } catch (Throwable e) {
            Logger.debug(LOG_TAG, "parserVipInfo e:" + e.getMessage());
        }
        return infolist;
    }

    /**
     * cost is in milliseconds and is compared with wall-clock time. The watcher runs on a pool
     * thread and wakes once per second, so the timeout fires at the first wake-up at or after
     * cost. For example, a cost of 2500 fires at about 3000 ms. A cost of zero or less starts
     * nothing.
     */
    private void startTimeoutCheck(final int cost) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1871] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(cost, this, 14975).isSupported) {
            return;
        }
        Logger.verbose(LOG_TAG, "startCheckTimeout-------------------------" + cost);
        if (cost > 0) {
            KwThreadPool.execute(KwThreadPool.JobType.IMMEDIATELY, new Runnable() {
                @Override
                public void run() {
                    byte[] switches11 = SwordSwitches.switches1;
                    if (switches11 != null && (switches11[1854] >> 4 & 1) > 0
                            && SwordProxy.proxyOneArg(null, this, 14837).isSupported) {
                        return;
                    }
                    long start = System.currentTimeMillis();
                    // The loop ends as soon as running is false, either because run() dispatched a
                    // result or because cancel() was called.
                    while (MusicChargeTask.this.running) {
                        try {
                            // An interrupted sleep is only logged, and the loop keeps polling.
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            Logger.debug(MusicChargeTask.LOG_TAG, " m:startCheckTimeout " + e.getMessage());
                        }
                        long now = System.currentTimeMillis();
                        long e = now - start;
                        if (e < cost) {
                            Logger.verbose(MusicChargeTask.LOG_TAG, " startCheckTimeout waiting timeout running:" + MusicChargeTask.this.running);
                        } else {
                            Logger.verbose(MusicChargeTask.LOG_TAG, " startCheckTimeout timeout running:" + MusicChargeTask.this.running);
                            // Checked again because run() may have finished during the last sleep.
                            if (MusicChargeTask.this.running) {
                                if (MusicChargeTask.this.callback != null) {
                                    // This failure is called directly on the watcher thread, not
                                    // posted through EventCenter like the other results.
                                    MusicChargeTask.this.callback.onFailed(MusicChargeTask.this.musicSource, PlayDelegate.ErrorCode.CHARGE_TIMEOUT);
                                }
                                // Cancelling after reporting makes run()'s later result dispatch
                                // see isCanceled() and skip, so the listener gets only the
                                // timeout.
                                MusicChargeTask.this.cancel();
                            }
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * active is cleared first, so queued dispatch tasks and run() stop before the callback is
     * dropped. The in-flight request is then aborted, and clearing running stops the watcher.
     * Calling it again only repeats these steps.
     */
    public final void cancel() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1870] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 14961).isSupported) {
            return;
        }
        active.set(false);
        callback = null;
        if (session != null) {
            Logger.info(LOG_TAG, "cancel session:" + session);
            session.cancel();
        }
        running = false;
    }

    /**
     * Reflects only the active flag. It does not report whether run() has finished.
     */
    public final boolean isCanceled() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1870] >> 1 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 14962);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return !active.get();
    }

    @Override
    public void run() {
        // Flow: report onStart, then fetch with retries, then parse, then write to the Music
        // objects, then post onSuccess or onFailed, then send a log record. State holds the fetch
        // outcome, while parse failures are reported directly.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1870] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 14964).isSupported) {
            return;
        }
        // A task cancelled before it starts sends no callbacks at all, not even onStart.
        if (isCanceled()) {
            return;
        }
        Logger.debug(LOG_TAG, "run start-------------------------");
        // Set before the watcher starts, otherwise its loop would exit at once.
        running = true;
        PlayDelegate.ErrorCode State = PlayDelegate.ErrorCode.SUCCESS;
        long musicId = getFirstMusicId(musicSource);
        // 权限验证超时检查
        int cost = CacheCleaner.getInstance().getChargeTimeout();
        if (cost > 0) {
            startTimeoutCheck(cost);
        }
        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
            @Override
            public void call() {
                byte[] switches11 = SwordSwitches.switches1;
                if (switches11 != null && (switches11[1853] >> 2 & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 14827).isSupported) {
                    return;
                }
                if (callback != null) {
                    // The task passes itself so the listener can cancel it.
                    callback.onStart(musicSource, MusicChargeTask.this);
                }
            }
        });

        HttpResult httpResult = null;
        String json = null;
        String url;
        if (LocationCopyrightHelper.getInstance().hasCopyright()) {
            if (NetworkStateUtil.isAvailable()) {
                // There are at most two attempts. The loop stops on the first OK response (even
                // one with an empty body) or on cancel. If both attempts fail, State ends as
                // NETWORK_ERROR.
                for (int retry = 0; retry < 2; retry++) {
                    // A fresh session is made per attempt and stored in the field so cancel() can
                    // abort the request in flight.
                    session = new HttpSession();
                    Logger.info(LOG_TAG, "retry count:" + retry + " session:" + session);
                    // The timeout is 10000 ms per attempt, so two failed attempts can take about
                    // 20 s unless the watcher fires first.
                    session.setTimeout(10000L);
                    String params;
                    // The vinyl path uses only the first track's vinylId. With no tracks it sends
                    // an empty id.
                    if (musicSource.isVinyl()) {
                        List<Music> musics = musicSource.getMusics();
                        String musicId2 = "";
                        if (musics != null && musics.size() > 0) {
                            musicId2 = musics.get(0).vinylId + "";
                        }
                        url = ApiUrlBuilder.getVinylLimitedFreeInfo(musicId2);
                        Logger.info(LOG_TAG, "playProcess -> chargeTask 2496 url：" + url);
                        httpResult = session.requestGet(url);
                    } else {
                        params = buildQueryParams(uid, sid, musicSource);
                        url = ApiUrlBuilder.getBaseUrlWithTimestamp(true);
                        Logger.info(LOG_TAG, "playProcess -> chargeTask url：" + url);
                        // The form string from buildQueryParams is sent as the raw POST body,
                        // encoded with the platform default charset.
                        httpResult = session.postBytes(url, params.getBytes());
                    }
                    // A cancel during the request ends the loop before the result is checked.
                    // Nothing is dispatched afterwards, because the check after the loop sees the
                    // cancel too.
                    if (isCanceled()) {
                        Logger.debug(LOG_TAG, "playProcess -> chargeTask -> fetched but canceled");
                        break;
                    }
                    if (httpResult != null && httpResult.isOk()) {
                        Logger.info(LOG_TAG, "http ok");
                        State = PlayDelegate.ErrorCode.SUCCESS;
                        json = httpResult.dataToString();
                        // A 200 response with an empty body ends the retries at once with
                        // FETCH_VIPINFO_FAILED.
                        if (TextUtils.isEmpty(json)) {
                            State = PlayDelegate.ErrorCode.FETCH_VIPINFO_FAILED;
                        }
                        break;
                    } else {
                        if (httpResult != null) {
                            Logger.debug(LOG_TAG, StringFormatUtils.format("playProcess -> chargeTask -> code:%s message:%s ", httpResult.code, httpResult.errorDescribe));
                        } else {
                            Logger.debug(LOG_TAG, StringFormatUtils.format("playProcess -> chargeTask -> code:%s message:%s ", "", ""));
                        }
                        State = PlayDelegate.ErrorCode.NETWORK_ERROR;
                    }
                    if (isCanceled()) {
                        break;
                    }
                }
                isCanceled();
            } else {
                Logger.debug(LOG_TAG, "playProcess -> chargeTask -> no network");
                State = PlayDelegate.ErrorCode.NO_NETWORK;
            }
        } else {
            Logger.debug(LOG_TAG, "lcaton " + LocationCopyrightHelper.getInstance().getLocation() + " ip: " + LocationCopyrightHelper.getInstance().getIp() + " has no copyright");
            State = PlayDelegate.ErrorCode.NO_COPYRIGHT_LOCATION;
        }
        // Clearing running here stops the watcher before any result is posted, so the watcher and
        // run() do not both report.
        if (!isCanceled() && callback != null) {
            this.running = false;
            final PlayDelegate.ErrorCode errorCode = State;
            // An empty json covers every fetch failure above, and the State chosen there is what
            // the listener receives.
            if (TextUtils.isEmpty(json)) {
                Logger.debug(LOG_TAG, "playProcess -> chargeTask -> json empty");
                EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                    @Override
                    public void call() {
                        byte[] switches11 = SwordSwitches.switches1;
                        if (switches11 != null && (switches11[1853] >> 4 & 1) > 0
                                && SwordProxy.proxyOneArg(null, this, 14829).isSupported) {
                            return;
                        }
                        // Checked again inside the task because cancel() can run between posting
                        // and dispatch.
                        if (!isCanceled() && callback != null) {
                            callback.onFailed(musicSource, errorCode);
                        }
                    }
                });
            } else {
                Logger.info(LOG_TAG, "playProcess -> chargeTask -> json length:" + json.length());
                if (musicSource.isVinyl()) {
                    try {
                        // The vinyl body is URL-decoded, then decrypted with the key from
                        // ChargeKeyProvider. Any failure in decoding, decrypting or dispatching is
                        // caught below and reported as NETWORK_ERROR.
                        json = CryptUtils.decrypt(URLDecoder.decode(json), ChargeKeyProvider.getKey());
                        final int ifpay = this.parseIfPay(json);
                        Logger.info(LOG_TAG, "playProcess -> chargeTask -> ifPay:" + ifpay);
                        // Only ifPay 1 means the track needs VIP. Every other value, including
                        // parseIfPay's -1 and -2 error codes, is reported as success.
                        if (ifpay == 1) {
                            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                                @Override
                                public void call() {
                                    byte[] switches11 = SwordSwitches.switches1;
                                    if (switches11 != null && (switches11[1853] >> 5 & 1) > 0
                                            && SwordProxy.proxyOneArg(null, this, 14830).isSupported) {
                                        return;
                                    }
                                    if (!isCanceled() && callback != null) {
                                        callback.onFailed(musicSource, PlayDelegate.ErrorCode.NEED_VIP);
                                    }
                                }
                            });
                        } else {
                            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                                @Override
                                public void call() {
                                    byte[] switches11 = SwordSwitches.switches1;
                                    if (switches11 != null && (switches11[1853] >> 6 & 1) > 0
                                            && SwordProxy.proxyOneArg(null, this, 14831).isSupported) {
                                        return;
                                    }
                                    if (!isCanceled() && callback != null) {
                                        final List<VipUserInfo> vipInfos = null;
                                        // A vinyl success carries no VIP user list, only the track
                                        // list.
                                        callback.onSuccess(musicSource, vipInfos, true);
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        Logger.debug(LOG_TAG, "isVinyl Exception:" + e.getMessage());
                        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                            @Override
                            public void call() {
                                byte[] switches11 = SwordSwitches.switches1;
                                if (switches11 != null && (switches11[1854] >> 0 & 1) > 0
                                        && SwordProxy.proxyOneArg(null, this, 14833).isSupported) {
                                    return;
                                }
                                if (!isCanceled() && callback != null) {
                                    callback.onFailed(musicSource, PlayDelegate.ErrorCode.NETWORK_ERROR);
                                }
                            }
                        });
                    }
                } else {
                    String action = musicSource.getAction();
                    // Both parsers read the same body. vipInfos may be null or empty without
                    // affecting the outcome; only authInfos decides success.
                    final List<MusicAuthInfo> authInfos = parseMusicChargeJson(json, action);
                    final List<VipUserInfo> vipInfos = parseVipInfo(json, action);
                    // A null authInfos means result was not "ok" or the body failed to parse
                    // before any entry was built. It is reported as FETCH_VIPINFO_FAILED.
                    if (authInfos != null) {
                        List<Music> musics = musicSource.getMusics();
                        // Tracks and entries are matched by rid against the parsed id. A track
                        // with no matching entry keeps its earlier auth fields, and duplicate rids
                        // each receive the same entry.
                        for (Music music : musics) {
                            for (MusicAuthInfo auth : authInfos) {
                                if (music.rid == auth.getMusicId()) {
                                    if (music.authInfo != null) { // 已有鉴权信息时只更新对应列表
                                        music.authInfo.setMusicId(auth.getMusicId());
                                        music.authInfo.setFpay(auth.isFpay());
                                        // Only the list for the current action is replaced on an
                                        // existing authInfo, so a listen query keeps the earlier
                                        // download data and the other way round.
                                        if (!isDownloadAction(action)) {
                                            music.authInfo.getListenAuthInfos().clear();
                                            music.authInfo.addListenAuthInfos(auth.getListenAuthInfos());
                                        } else {
                                            music.authInfo.getDownloadAuthInfos().clear();
                                            music.authInfo.addDownloadAuthInfos(auth.getDownloadAuthInfos());
                                        }
                                    } else {
                                        // A track with no auth info takes the parsed object
                                        // itself, so later queries update that same object through
                                        // the branch above.
                                        music.authInfo = auth;
                                    }
                                    auth.isFpay();
                                    // The state, user, and download or listen info come from
                                    // getters on the parsed entry, not from fields parsed in this
                                    // file.
                                    music.authState = auth.getAuthState();
                                    String.valueOf(uid);
                                    music.authUser = auth.getAuthUser();
                                    if (isDownloadAction(action)) {
                                        // Which info field is written depends on the action, so
                                        // the field for the other action keeps its earlier value.
                                        music.downloadInfo = auth.getDownloadInfo();
                                    } else {
                                        music.listenInfo = auth.getListenInfo();
                                    }
                                    // 记录付费版本
                                    if (VersionCheckUtils.isBlocked()) {
                                        int payVersion = auth.getPayVersion();
                                        music.payVersion = payVersion;
                                        if (payVersion != 0) {
                                            music.hasPayVersion = true;
                                        }
                                        Logger.info(LOG_TAG, music.name + " payVersion: " + music.payVersion);
                                    }
                                }
                            }
                        }
                        // Posted after all Music objects have been updated, so the listener sees
                        // the new auth fields.
                        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                            @Override
                            public void call() {
                                byte[] switches11 = SwordSwitches.switches1;
                                if (switches11 != null && (switches11[1854] >> 2 & 1) > 0
                                        && SwordProxy.proxyOneArg(null, this, 14835).isSupported) {
                                    return;
                                }
                                if (!isCanceled() && callback != null) {
                                    callback.onSuccess(musicSource, vipInfos, true);
                                }
                            }
                        });
                    } else {
                        EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                            @Override
                            public void call() {
                                byte[] switches11 = SwordSwitches.switches1;
                                if (switches11 != null && (switches11[1854] >> 1 & 1) > 0
                                        && SwordProxy.proxyOneArg(null, this, 14834).isSupported) {
                                    return;
                                }
                                if (!isCanceled() && callback != null) {
                                    callback.onFailed(musicSource, PlayDelegate.ErrorCode.FETCH_VIPINFO_FAILED);
                                }
                            }
                        });
                    }
                }
            }
            // A log record is sent only when some HTTP result exists. Its result is the fetch
            // State, so a parse failure after an OK fetch is still logged as SUCCESS.
            if (!isCanceled() && httpResult != null) {
                LogMgr.send(new LogMgr.Builder("PAY_TASK").setMusicId(musicId).setHttpResult(httpResult).setResult(State.name()));
            }
        } else {
            // Reached when the task was cancelled, including by the watcher, or when no callback
            // was ever set. In that case nothing is dispatched and no log record is sent.
            Logger.debug(LOG_TAG, "playProcess -> chargeTask -> cancle return");
        }
    }
}
