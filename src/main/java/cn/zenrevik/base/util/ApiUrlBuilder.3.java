package cn.zenrevik.base.util;

import android.os.Build;
import android.text.TextUtils;

import cn.zenrevik.application.App;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.unkeep.mod.quku.OnlineRequest;
import cn.zenrevik.unkeep.mod.userinfo.UserInfoManagerHolder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;
import java.util.List;

import crypto.Encryptor;
import crypto.ParamEncoder;
import musiclist.FavoriteStateRequest;
import musiclist.MusicListDetailRequest;
import musiclist.MusicListUpdateRequest;
import prefs.PrefsReader;
import request.CollectFiveOneVoiceRequest;
import request.CollectSongListRequest;
import request.CollectStatusRequest;
import request.CollectedFiveOneVoiceListRequest;
import request.DailyDiscoveryRequest;
import request.FiveOneVoiceStatusRequest;
import request.MusicLyricRequest;
import request.MusicQualityRequest;
import request.SubscribeArtistRequest;
import request.TryTokenRequest;
import request.TsRecDataListRequest;
import sign.SignHelper;

import org.json.JSONObject;

/**
 * Builds request URLs and query strings for the online APIs. Every method first tests one bit of
 * SwordSwitches.switches1; when that bit is set and the proxy call reports isSupported, the
 * proxy's result is returned and the code below it never runs. A null switches array always falls
 * through to the local build.
 */
public class ApiUrlBuilder {
    private static final String TAG;


    /**
     * The timestamp goes out as "id". This query carries no common parameters and is handed whole
     * to buildEncodedUrl.
     */
    public static String getQzDataUrl(OnlineRequest request, long timeStamp) {
        byte[] switches = SwordSwitches.switches1;
        // For example, (switches[1294] >> 6 & 1) tests bit 6 of that byte. The index and bit have
        // to stay paired with the proxy id in the call below.
        if (switches != null && (switches[1294] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{request, timeStamp}, null, 10359);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("type=get_qz_data");
        sb.append("&uid=");
        sb.append(DeviceUtil.getAppUid());
        sb.append("&id=");
        sb.append(timeStamp);
        sb.append("&snu=1&apiv=11");
        sb.append("&digest=");
        sb.append(request.getDigest());
        return buildEncodedUrl(sb.toString());
    }


    /**
     * page is zero-based. start is the offset of the first row, so page 2 with size 20 sends
     * start=40&count=20.
     */
    public static String getQukuListUrl(OnlineRequest request, int page, int size) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1293] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{request, page, size}, null, 10351);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UrlConfig.getQukuBaseUrl());
        // getCommonParams always ends with "&", so "type=" is appended with no separator of its
        // own.
        stringBuilder.append(ApiUrlBuilder.getCommonParams());
        stringBuilder.append("type=");
        stringBuilder.append(request.getRequestType().getName());
        stringBuilder.append("&digest=");
        stringBuilder.append(request.getDigest());
        stringBuilder.append("&start=");
        stringBuilder.append(size * page);
        stringBuilder.append("&count=");
        stringBuilder.append(size);
        stringBuilder.append("&id=");
        stringBuilder.append(request.getId());
        return stringBuilder.toString();
    }


    /**
     * The whole query, common parameters included, is encrypted and then encoded. It reaches the
     * server as the single q value, so nothing here may be appended after signing.
     */
    public static String getAudioResUrl(long id) {

        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1283] >> 3 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(id, null, 10268);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("type=audio_res&rid=");
        sb.append(id);
        sb.append("&new_minfo=1");
        // The common parameters end with "&" too, so the signed text always ends with "&".
        sb.append("&");
        sb.append(getCommonParams());
        String text = sb.toString();
        // getBytes() uses the platform default charset. The encrypt and encode calls take that
        // byte length, not the character count.
        byte[] signData = text.getBytes();
        signData = Encryptor.encrypt(signData, signData.length, Encryptor.FIRST_KEY, Encryptor.SECOND_KEY);
        String signText = new String(ParamEncoder.encode(signData, signData.length));
        return UrlConfig.getAudioResBaseUrl() + "f=acme&" + "q=" + signText;
    }

    /**
     * 获取歌曲查询URL
     *
     * @param musicId 音乐id
     * @return
     */
    public static String getMusicQueryUrl(long musicId) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1268] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(musicId, null, 10151);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder builder = new StringBuilder(UrlConfig.getMusicQueryBaseUrl());
        builder.append(getCommonParams());
        builder.append("op=query");
        builder.append("&ids=");
        // musicId + "" converts the id to text. The value sent is the same as append(long).
        builder.append(musicId + "");
        return builder.toString();
    }

    /**
     * 批量获取歌曲信息URL，最多取前30首
     */
    public static String getMusicBatchUrl(List<Long> mMusicIds) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1278] >> 4 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(mMusicIds, null, 10229);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        // A null or empty list returns "" with no base URL, so callers get an empty string rather
        // than a request.
        StringBuilder builder = new StringBuilder();

        if (mMusicIds != null && mMusicIds.size() > 0) {
            builder.append(UrlConfig.getMusicInfoBaseUrl());
            builder.append(getCommonParams());
            // Only the first 30 ids are sent. Any further ids are dropped, not batched.
            int size = Math.min(mMusicIds.size(), 30);
            for (int i = 0; i < size; i++) {
                long musicId = mMusicIds.get(i);
                // Only the first id carries the "RID=" key. Every id, including the last, is
                // followed by an encoded space. For example, [5, 7] gives
                // "RID=MUSIC_5%20MUSIC_7%20".
                if (i == 0) {
                    builder.append("RID=MUSIC_").append(musicId).append("%20");
                } else {
                    builder.append("MUSIC_").append(musicId).append("%20");
                }
            }
            builder.append("&rformat=json&encoding=utf8");
        }
        return builder.toString();
    }

    /**
     * 根据音乐id获取歌曲信息URL
     *
     * @param rid 音乐id
     * @return
     */
    public static String getMusicInfoUrl(long rid) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1278] >> 2 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(rid, null, 10227);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UrlConfig.getMusicInfoBaseUrl());
        stringBuilder.append(ApiUrlBuilder.getCommonParams());
        stringBuilder.append("RID=");
        stringBuilder.append("MUSIC_").append(rid);
        stringBuilder.append("&rformat=json");
        stringBuilder.append("&encoding=utf8");
        return stringBuilder.toString();
    }

    /**
     * 获取歌词url
     */
    private static String getMusicLyricUrl(MusicLyricRequest lyricRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1376] >> 1 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(lyricRequest, null, 11010);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getMusicLyricUrl());
        // The common JSON already holds uid, sid and device fields. The request-specific keys
        // below are added to it.
        JSONObject json = getCommonJson();
        try {
            json.put("id", lyricRequest.getId());
        } catch (Exception e) {
            Logger.e(TAG, " m:getMusicLyricUrl", e);
        }
        // buildWdbParam receives the whole JSON text. Keys that fail to be put before the catch
        // are simply absent.
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getMusicLyricUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取歌曲详情的url
     */
    public static String getSongAlbumInfoUrl(long rid) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1260] >> 1 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(rid, null, 10082);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder params = ApiUrlBuilder.buildBaseParams("&op=get&ptype=song|album", rid);
        return params.toString();
    }

    /**
     * 获取订阅歌手请求URL
     */
    private static String getSubscribeArtistUrl(SubscribeArtistRequest subscribeArtistRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1382] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(subscribeArtistRequest, null, 11063);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        // The sid put below replaces the one getCommonJson read from prefs. If the two disagree,
        // the UserInfo session wins.
        UserInfo ui = UserInfoManagerHolder.getInstance().getUserInfo();
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getSubscribeArtistUrl());
        JSONObject json = getCommonJson();
        try {
            json.put("id", subscribeArtistRequest.getId());
            json.put("sid", ui.getSessionId());
            json.put("op", subscribeArtistRequest.getOp());
        } catch (Exception e) {
            Logger.e(TAG, " m:getSubscribeArtistUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getSubscribeArtistUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取是否收藏了歌单请求URL
     */
    private static String getFavoriteStateUrl(FavoriteStateRequest favoriteSongsState) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1331] >> 3 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(favoriteSongsState, null, 10652);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.Favorite.getFavoriteStateUrl());
        JSONObject json = getCommonJson();
        try {
            // This runs inside the try, so a failing user lookup skips every field below. The JSON
            // then goes out with only the common keys.
            UserInfo ui = UserInfoManager.getUserInfo();
            json.put("sid", ui.getSessionId());
            json.put("op", favoriteSongsState.getOp());
            // Types 1 and 4 are identified by name; every other type is identified by pid. Only
            // one of the two keys is ever sent.
            if (favoriteSongsState.getType() == 1 || favoriteSongsState.getType() == 4) {
                json.put("name", favoriteSongsState.getName());
            } else {
                json.put("pid", favoriteSongsState.getPid());
            }
        } catch (Exception e) {
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getFavoriteStateUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取歌单详情请求URL
     */
    private static String getMusicListDetailUrl(MusicListDetailRequest detailRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1332] >> 7 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(detailRequest, null, 10664);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getMusicListDetailUrl());
        JSONObject json = getCommonJson();
        try {
            // The session id from UserInfoManager overrides the prefs-based sid. pn and rn are
            // passed through unchanged.
            json.put("sid", UserInfoManager.getUserInfo().getSessionId());
            json.put("pn", detailRequest.getPn());
            json.put("rn", detailRequest.getRn());
            json.put("pid", detailRequest.getPid());
        } catch (Exception e) {
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getMusicListDetail:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取用户收藏状态请求URL
     */
    private static String getCollectStatusUrl(CollectStatusRequest favoriteSongsState) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1358] >> 7 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(favoriteSongsState, null, 10872);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getCollectStatusUrl());
        // This request adds no sid of its own, so it relies on the login_sid value from prefs.
        JSONObject json = getCommonJson();
        try {
            json.put("type", favoriteSongsState.getType());
            json.put("sourceId", favoriteSongsState.getSourceId());
        } catch (Exception e) {
            Logger.e(TAG, " m:getCollectStatusUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getCollectStatusUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }


    /**
     * 获取收藏/取消收藏歌单请求URL
     */
    private static String getCollectSongListUrl(CollectSongListRequest collectSongList) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1357] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(collectSongList, null, 10863);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getCollectSongListUrl());
        JSONObject json = getCommonJson();
        try {
            json.put("pid", collectSongList.getPid());
            json.put("op", collectSongList.getOp());
        } catch (Exception e) {
            Logger.e(TAG, " m:getCollectSongListUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getCollectSongListUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取推荐数据请求URL
     */
    private static String getTSRecDataListUrl(TsRecDataListRequest tsRecDataListRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1353] >> 0 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(tsRecDataListRequest, null, 10825);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        // The request argument is not read. The URL always asks for the same fixed page.
        StringBuilder paramsBuilder = new StringBuilder(UrlConfig.Recommend.getTsRecDataListUrl()).append(getCommonParams());
        // Always page 1 with 4 rows, for the fixed id below.
        int pn = 1;
        int rn = 4;
        int id = 4681;
        paramsBuilder.append("currentPage=").append(pn);
        paramsBuilder.append("&rn=").append(rn);
        paramsBuilder.append("&id=").append(id);

        Logger.info(TAG, "getTSRecDataListUrl:" + paramsBuilder.toString());
        return paramsBuilder.toString();
    }

    /**
     * 获取5.1音质音乐的收藏状态
     */
    private static String getCollectFiveOneVoiceMusicStatusUrl(FiveOneVoiceStatusRequest collectFiveOneVoiceMusicStatusRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1344] >> 2 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(collectFiveOneVoiceMusicStatusRequest, null,
                    10755);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.FiveOneVoice.getCollectStatusUrl());
        JSONObject json = getCommonJson();
        try {
            json.put("id", collectFiveOneVoiceMusicStatusRequest.getId());
        } catch (Exception e) {
            Logger.e(TAG, " m:getCollectFiveOneVoiceMusicStatusUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getCollectFiveOneVoiceMusicStatusUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 收藏/取消收藏5.1音质音乐
     */
    private static String getCollectFiveOneVoiceMusicUrl(CollectFiveOneVoiceRequest collectFiveOneVoiceMusicRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1345] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(collectFiveOneVoiceMusicRequest, null, 10767);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.FiveOneVoice.getCollectUrl());
        JSONObject json = getCommonJson();
        try {
            json.put("ids", collectFiveOneVoiceMusicRequest.getIds());
            json.put("op", collectFiveOneVoiceMusicRequest.getOp());
        } catch (Exception e) {
            Logger.e(TAG, " m:getCollectFiveOneVoiceMusicUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getCollectFiveOneVoiceMusicUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取已收藏的5.1音质音乐
     */
    private static String getCollectedFiveOneVoiceMusicUrl(CollectedFiveOneVoiceListRequest collectFiveOneVoiceMusicListRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1345] >> 0 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(collectFiveOneVoiceMusicListRequest, null, 10761);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.FiveOneVoice.getCollectedListUrl());
        JSONObject json = getCommonJson();
        try {
            json.put("pageNo", collectFiveOneVoiceMusicListRequest.getPageNo());
            json.put("pageSize", collectFiveOneVoiceMusicListRequest.getPageSize());
        } catch (Exception e) {
            Logger.e(TAG, " m:getCollectedFiveOneVoiceMusicUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getCollectedFiveOneVoiceMusicUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取每日发现音乐列表请求url
     */
    private static String getDailyDiscoveryMusicUrl(DailyDiscoveryRequest request) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1373] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(request, null, 10991);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getDailyDiscoveryUrl());
        JSONObject json = getCommonJson();
        try {
            json.put("pn", request.getPn());
            // The channel comes from DeviceUtil.channel. getStrongLoginConfigUrl takes its channel
            // from AppInfo instead.
            json.put("channel", DeviceUtil.channel);
        } catch (Exception e) {
            Logger.e(TAG, " m:getDailyDiscoveryMusicUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getDailyDiscoveryMusicUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }


    /**
     * 获取更新列表
     */
    private static String getUpdateListUrl(MusicListUpdateRequest musicListUpdateRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1333] >> 7 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(musicListUpdateRequest, null, 10672);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicList.getUpdateListUrl());
        JSONObject json = getCommonJson();
        try {
            UserInfo ui = UserInfoManager.getUserInfo();
            json.put("pid", musicListUpdateRequest.getPid());
            json.put("sid", ui.getSessionId());
            json.put("op", musicListUpdateRequest.getOp());

            // A CHECK op sends ver 0 and no ids. The equals call is on the literal, so a null op
            // falls to the else branch.
            if ("CHECK".equals(musicListUpdateRequest.getOp())) {
                json.put("ver", 0);
            } else {
                // A null or empty id array leaves "ids" out entirely. Otherwise the ids are
                // comma-joined with no trailing comma, so [3, 8, 9] gives "3,8,9".
                long[] nowSongIds = musicListUpdateRequest.getSongIds();
                if (nowSongIds != null) {
                    StringBuilder idsBuilder = new StringBuilder();
                    if (musicListUpdateRequest.getSongIds().length > 0) {
                        for (int i = 0; i < nowSongIds.length; i++) {
                            if (i < nowSongIds.length - 1) {
                                idsBuilder.append(nowSongIds[i]).append(",");
                            } else {
                                idsBuilder.append(nowSongIds[i]);
                            }
                        }
                        json.put("ids", idsBuilder.toString());
                    }
                }
            }
        } catch (Exception e) {
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getUpdateListUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取通用json
     */
    private static JSONObject getCommonJson() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1323] >> 1 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10586);
            if (swordProxyResult.isSupported) {
                return (JSONObject) swordProxyResult.result;
            }
        }
        // Missing prefs values default to "". A stored "0" is also sent as "", so a logged-out
        // user always shows an empty uid and sid.
        JSONObject result = new JSONObject();
        String uid = PrefsReader.getString("", "login_uid", "");
        String sid = PrefsReader.getString("", "login_sid", "");

        try {
            result.put("uid", "0".equals(uid) ? "" : uid);
            result.put("sid", "0".equals(sid) ? "" : sid);
            result.put("devId", DeviceUtil.getDeviceId());
            result.put("appUid", DeviceUtil.getAppUid());
            result.put("sFrom", "acme_sdk");
            result.put("user_type", "AP");
            result.put("carSource", DeviceUtil.source);
            //车机版信息
            result.put("carModel", App.getInstance().getCarModel());
            // useHttps is added only when HTTPS is on. When it is off, the key is absent rather
            // than "0".
            if (AppInfo.isUseHttps()) {
                result.put("useHttps", "1");
            }
        } catch (Exception e) {
            Logger.e(TAG, " m:getCommonJson ", e);
        }
        return result;
    }

    /**
     * 已登录时返回当前用户的id，否则为0
     */
    private static long getLoginUserId() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1299] >> 0 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10393);
            if (swordProxyResult.isSupported) {
                return (Long) swordProxyResult.result;
            }
        }
        // Returns the logged-in user's getSourceType(), or 0 when nobody is logged in.
        return UserInfoManager.isLoggedIn() ? UserInfoManager.getUserInfo().getSourceType() : 0L;
    }

    /**
     * 获取公共参数
     *
     * @return
     */
    private static String getCommonParams() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1252] >> 2 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10019);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        // Unlike getCommonJson, a stored "0" uid or sid is sent as is here. Missing values become
        // an empty parameter.
        String uid = PrefsReader.getString("", "login_uid", "");
        String sid = PrefsReader.getString("", "login_sid", "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("user=").append(DeviceUtil.getDeviceId());
        stringBuilder.append("&randomcode=").append(DeviceUtil.getRandomCode());
        stringBuilder.append("&prod=").append(DeviceUtil.prodVersion);
        stringBuilder.append("&corp=").append("acme");
        stringBuilder.append("&vipver=").append(DeviceUtil.vipVersion);
        stringBuilder.append("&source=").append(DeviceUtil.source);
        stringBuilder.append("&packageName=").append(DeviceUtil.getPackageName());
        stringBuilder.append("&packageSign=").append(DeviceUtil.getPackageSign());
        stringBuilder.append("&q36=").append(SignHelper.getQ36());
        stringBuilder.append("&loginUid=").append(uid);
        stringBuilder.append("&loginSid=").append(sid);
        stringBuilder.append("&carModel=").append(App.getInstance().getCarModel());
        // The trailing "&" lets callers append the next key directly. Callers that prepend "&"
        // themselves produce "&&".
        stringBuilder.append("&");
        return stringBuilder.toString();
    }


    /**
     * 获取试听密钥url
     */
    private static String getTryTokenUrl(TryTokenRequest tryTokenRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1348] >> 2 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(tryTokenRequest, null, 10787);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        // buildCommonParams may already hold loginUid and loginSid. The has() checks keep those
        // values and fill in only missing ones.
        JSONObject json = ApiUrlBuilder.buildCommonParams();
        // When nobody is logged in, neither the login fields nor tryType and rid are added. Only
        // the common parameters are signed.
        if (UserInfoManager.isLoggedIn()) {
            UserInfo ui = UserInfoManager.getUserInfo();
            try {
                if (!json.has("loginUid")) {
                    json.put("loginUid", ui.getSourceType());
                }
                if (!json.has("loginSid")) {
                    json.put("loginSid", ui.getSessionId());
                }
                json.put("tryType", tryTokenRequest.getTryType());
                json.put("rid", tryTokenRequest.getRid());
            } catch (Exception e) {
                Logger.d(TAG, "getTryTokenUrl exception " + e.getMessage());
            }
        }
        // This request is signed with buildWapiParam, not buildWdbParam. The base URL is prefixed
        // after signing, so it is not part of the signed text.
        String signUrl = buildWapiParam(json.toString());
        signUrl = UrlConfig.MusicApi.getTryTokenUrl() + signUrl;
        Logger.info(TAG, "getTryTokenUrl:" + signUrl);
        return signUrl;
    }

    /**
     * 获取appid
     */
    public static String getAppIdUrl(String uid) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1281] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(uid, null, 10255);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The uid is sent only when it is non-empty and not "0". A logged-out caller produces no
        // uid key at all.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            stringBuilder.append("&uid=");
            stringBuilder.append(uid);
        }
        // mac and hd both carry the random code, and vmac is always sent empty.
        stringBuilder.append("&mac=");
        stringBuilder.append(DeviceUtil.getRandomCode());
        stringBuilder.append("&hd=");
        stringBuilder.append(DeviceUtil.getRandomCode());
        stringBuilder.append("&vmac=");
        stringBuilder.append("&ver=");
        stringBuilder.append(DeviceUtil.prodVersion);
        stringBuilder.append("&src=");
        stringBuilder.append(DeviceUtil.source);
        // dev is manufacturer, model and device joined by plain spaces. The spaces are only made
        // safe by the encoding step below.
        stringBuilder.append("&dev=");
        stringBuilder.append(Build.MANUFACTURER);
        stringBuilder.append(" ");
        stringBuilder.append(Build.MODEL);
        stringBuilder.append(" ");
        stringBuilder.append(Build.DEVICE);
        stringBuilder.append("&carSource=").append(DeviceUtil.source);
        stringBuilder.append("&");
        // The common parameters follow the "&" added above and end with "&" of their own.
        stringBuilder.append(ApiUrlBuilder.getCommonParams());
        byte[] data = stringBuilder.toString().getBytes();
        // The uid parameter is reused to hold the encoded query from here on.
        byte[] encoded = ParamEncoder.encodeWithKey(data, data.length, "KEY_HERE");
        uid = new String(encoded);
        // The URL carries the byte length of the unencoded query, then "&", then the encoded text.
        // A 120-byte query gives base + "120&" + encoded.
        String str = UrlConfig.getAppIdBaseUrl() + data.length + "&" + uid;
        Logger.verbose("appid", "url: " + str);
        return str;
    }

    /**
     * 获取带设备名参数的ar请求url
     */
    public static String getArUrl() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1251] >> 3 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10012);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.ArService.getBaseUrl()).append("f=ar&q=");
        // dev_name is filled with the product version, not a device name. The query is encoded by
        // buildHostParamUrl after "f=ar&q=".
        String params = appendCommonParams(new StringBuilder().append("&dev_name=").append(DeviceUtil.prodVersion));
        return buildHostParamUrl(stringBuilder.toString(), params.getBytes());
    }

    /**
     * 获取强登录配置请求URL
     */
    public static String getStrongLoginConfigUrl() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1279] >> 7 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10240);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        JSONObject json = ApiUrlBuilder.getCommonJson();
        try {
            // appType is "apk" or "sdk" depending on AppInfo.isApk(). A failure here leaves both
            // keys out silently.
            json.put("appType", AppInfo.isApk() ? "apk" : "sdk");
            json.put("channel", AppInfo.getChannel());
        } catch (Exception e1) {
        }
        Logger.info("getStrongLoginConfigRequest", " data = " + json.toString());
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.Login.getStrongLoginConfigUrl());
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        return stringBuilder.toString();
    }

    /**
     * 获取用户粉丝首页的数据
     */
    public static String getFanHomeUrl() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1284] >> 7 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10280);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        return buildEncodedUrl("type=fan_Home");
    }

    /**
     * 获取音质的url
     */
    private static String getMusicQualityUrl(MusicQualityRequest request) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1368] >> 4 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(request, null, 10949);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getMusicQualityUrl());
        JSONObject json = getCommonJson();
        try {
            StringBuilder idsBuilder = new StringBuilder();
            // A null ids array throws inside the try and is logged, like an empty array. In both
            // cases the URL goes out without "ids".
            if (request.getIds().length > 0) {
                long[] pid = request.getIds();
                // The ids are comma-joined with no trailing comma. For example, [11, 12] gives
                // "11,12".
                for (int i = 0; i < pid.length; i++) {
                    if (i < pid.length - 1) {
                        idsBuilder.append(pid[i]).append(",");
                    } else {
                        idsBuilder.append(pid[i]);
                    }
                }
                json.put("ids", idsBuilder.toString());
            }

        } catch (Exception e) {
            Logger.e(TAG, " m:getMusicQualityUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getMusicQualityUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

}
