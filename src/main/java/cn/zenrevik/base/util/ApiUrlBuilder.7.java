package cn.zenrevik.base.util;
import android.text.TextUtils;

import cn.zenrevik.application.App;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.unkeep.mod.userinfo.UserInfoManagerHolder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import fm.ChannelOpParam;
import fm.ChannelPagedOpParam;
import fm.FmByCategoryParam;
import fm.SearchFmParam;
import fm.UserWebParam;
import musiclist.UserMusicListParam;
import prefs.PrefsReader;
import request.AlbumPayInfoParam;
import request.AllBandListParam;
import request.AllPayAlbumParam;
import request.ArtistAlbumParam;
import request.ArtistsParam;
import request.FiveOneVoiceAlbumParam;
import request.FiveOneVoiceMusicParam;
import request.SceneParam;
import request.SearchAlbumByKeyParam;
import request.SearchArtistByKeyParam;
import request.SearchDirectParam;
import request.VipInfoParam;
import request.VipSongListParam;
import request.VipZoneCategoryParam;
import request.VoiceTipInfoParam;
import sign.SignHelper;

import org.json.JSONObject;

/**
 * Builds the request URLs of the content, FM, search, VIP and user APIs.
 * Each builder first lets a hot patch registered with SwordProxy supply the result.
 */
public class ApiUrlBuilder {
    private static final String TAG;

    private static String getFiveOneVoiceAlbumUrl(FiveOneVoiceAlbumParam params) {
        // The static switch array is read into a local once, so the null check and the bit test
        // below see the same array.
        byte[] switches1 = SwordSwitches.switches1;
        // The hot patch is consulted only when the array exists and this method's bit is set;
        // otherwise the builder below always runs.
        if(switches1 != null && (switches1[1355] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10842);
            // When isSupported is false the patch has declined and the normal build runs. When it
            // is true, the result is cast to String, so a patch for this method must return a
            // String or null.
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // JSON-style builders follow one pattern: base URL, then buildWdbParam of the common JSON
        // extended with this request's fields.
        StringBuilder resultBuilder = new StringBuilder(UrlConfig.FiveOneVoice.getAlbumUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        // All puts share one try, so a failure stops the remaining puts but keeps those already
        // made. The URL is still built and returned, and the error is only logged.
        try {
            jsonObject.put("devId", DeviceUtil.getDeviceId());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getFiveOneVoiceAlbumUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getFiveOneVoiceAlbumUrl:" + url));
        return url;
    }

    private static String getSceneUrl(SceneParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1368] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10945);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // Only the common JSON is sent; SceneParam contributes no fields.
        String str = 
            new StringBuilder(UrlConfig.ContentApi.getSceneUrl()).append(ApiUrlBuilder.buildWdbParam(ApiUrlBuilder.getCommonJson().
                toString())).
                toString();
        Logger.l(ApiUrlBuilder.TAG, ("getSceneUrl:" + str));
        return str;
    }

    public static String buildUserQueryUrl(String loginUid, String uid, String virtualLoginUid, String virtualSid) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1304] >> 3 & 1) > 0) {
            // The arguments are passed to the patch boxed, in declaration order. A patch for this
            // method relies on that order.
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{loginUid, uid, virtualLoginUid, virtualSid}, null, 10436);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String str = UrlConfig.UserApi.getUserQueryUrl();
        StringBuilder builder = new StringBuilder(str);
        // Only one identity pair is sent. The login pair wins whenever both of its values are
        // non-empty, and the virtual pair is used only otherwise. If neither pair is complete, no
        // identity fields are written and the query goes straight on with "&ver=".
        if(!TextUtils.isEmpty(loginUid) && !TextUtils.isEmpty(uid)) {
            builder.append(("uid=")).append(loginUid).append(("&sid=")).append(uid);
        }
        else if(!TextUtils.isEmpty(virtualLoginUid) && !TextUtils.isEmpty(virtualSid)) {
            builder.append(("virtualUid=")).append(virtualLoginUid).append(("&virtualSid=")).
                append(virtualSid);
        }

        // Both src and carSource carry DeviceUtil.carSource, so the value appears twice in the
        // query.
        return builder.append(("&ver=")).append(DeviceUtil.appVersion).append(("&src=")).append(DeviceUtil.carSource).
            append(("&q36=")).append(SignHelper.getQ36()).
            append(("&carSource=")).append(DeviceUtil.carSource).append(("&user=")).
            append(DeviceUtil.getDeviceId()).toString();
    }

    private static String getAlbumPayInfoUrl(AlbumPayInfoParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1354] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10833);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // This is a plain query string and is not wrapped by buildWdbParam. The common params come
        // before op, so op and albumids are the last keys.
        String url = UrlConfig.ContentApi.getAlbumPayInfoUrl() + ApiUrlBuilder.getCommonParams() + "op=policy&albumids=" + params.getAlbumIds();
        Logger.l(ApiUrlBuilder.TAG, ("getAlbumPayInfoUrl:" + url));
        return url;
    }

    private static String getFiveOneVoiceMusicUrl(FiveOneVoiceMusicParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1354] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10836);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.FiveOneVoice.getMusicUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        // A null params makes getAlbumId throw inside this try. devId is already in the JSON by
        // then, so the URL is built with devId and without albumId.
        try {
            jsonObject.put("devId", DeviceUtil.getDeviceId());
            jsonObject.put("albumId", params.getAlbumId());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getFiveOneVoiceMusicUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getFiveOneVoiceMusicUrl:" + url));
        return url;
    }

    private static String getSearchAlbumByKeyUrl(SearchAlbumByKeyParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1377] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 11023);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.ContentApi.getSearchAlbumUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("pn", params.getPn());
            jsonObject.put("rn", params.getRn());
            jsonObject.put("key", params.getKey());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getSearchAlbumByKeyUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getSearchAlbumByKeyUrl:" + url));
        return url;
    }

    private static String getVipInfoUrlV2(VipInfoParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1343] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10747);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // The JSON here starts from buildCommonParams, not getCommonJson, the same as in
        // getVoiceTipInfoUrl.
        JSONObject jsonObject = ApiUrlBuilder.buildCommonParams();
        // Both values fall back to "" when nothing is stored, so a logged-out user still gets uid
        // and sid keys, just with empty values.
        String loginUid = PrefsReader.getString("", "login_uid", "");
        String loginSid = PrefsReader.getString("", "login_sid", "");
        try {
            jsonObject.put("uid", loginUid);
            jsonObject.put("sid", loginSid);
        } catch(Exception e) {
            Logger.d(ApiUrlBuilder.TAG, "getVipInfoUrlV2 exception " + e.getMessage());
        }

        String jsonStr = jsonObject.toString();
        String url = new StringBuilder(UrlConfig.ContentApi.getVipInfoUrl()).append(ApiUrlBuilder.buildWdbParam(jsonStr)).
            toString();
        Logger.l(ApiUrlBuilder.TAG, ("getVipInfoUrlV2:" + url));
        return url;
    }

    private static String getAllBandListUrl(AllBandListParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1366] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10929);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.ContentApi.getAllBandListUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("pn", params.getPn());
            jsonObject.put("rn", params.getRn());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getAllBandListUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getAllBandListUrl:" + url));
        return url;
    }

    private static String getFmByCategoryUrl(FmByCategoryParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1329] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10634);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.FmApi.getFmByCategoryUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("categoryId", params.getCategoryId());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getFmByCategoryUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getFmByCategoryUrl:" + url));
        return url;
    }

    public static String getSearchAlbumUrl(String key, int pageNo, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1277] >> 3 & 1) > 0) {
            // pageNo and pageSize are boxed into the argument array in this order, after key.
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{key, pageNo, pageSize}, null, 10220);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // This has the same layout as getSearchArtistUrl except for ft=album and the extra
        // strategy and presell flags. The key is appended as given, with no encoding here, and the
        // common params always come last, after '&'.
        return new StringBuilder(UrlConfig.getSearchBaseUrl() + "client=kt").append(("&all=")).append(key).
            append(("&pn=")).append(pageNo).append(("&rn=")).append(pageSize).
            append(("&uid=")).append(DeviceUtil.getUid()).append(("&ver=")).append(DeviceUtil.clientVersion).
            append(("&ft=")).append("album").append(("&iscar=1")).
            append(("&cluster=0&encoding=utf8&rformat=json&mobi=1&strategy=2012&presell=1")).
            append(("&vipver=")).append(DeviceUtil.appVersion).append('&').append(ApiUrlBuilder.getCommonParams()).
            toString();
    }

    public static String getBaseUrlWithTimestamp(boolean appendTime) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1261] >> 1 & 1) > 0) {
            // appendTime is boxed to Boolean for the proxy call.
            SwordProxyResult result = SwordProxy.proxyOneArg(appendTime, null, 10090);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.getPayBaseUrl());
        resultBuilder.append(ApiUrlBuilder.getCommonParams());
        if(appendTime) {
            // With appendTime the result ends in '&', so a caller can append its next key
            // directly. Without it the tail is whatever getCommonParams ends with.
            resultBuilder.append(("clienttimestamp=")).append(System.currentTimeMillis()).
                append('&');
        }

        return resultBuilder.toString();
    }

    public static String getAllPayAlbum(AllPayAlbumParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1260] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10088);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // A logged-out user is sent as uid 0, never as an empty value.
        int userId = UserInfoManager.isLogin() ? UserInfoManager.getUserInfo().getUid() : 0;
        String url = new StringBuilder(UrlConfig.getPayBaseUrl()).append(ApiUrlBuilder.getCommonParams()).
            append("op=bought&").
            append("ptype=album&").append(("&uid=")).append(userId).
            toString();
        Logger.l(ApiUrlBuilder.TAG, ("getAllPayAlbum:" + url));
        return url;
    }

    private static String getFmCategoryUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1328] >> 5 & 1) > 0) {
            // This method has no parameters, so null is passed as the single proxied argument.
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10630);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // Only the common JSON is sent; there is no paging or category filter here.
        String url = new StringBuilder(UrlConfig.FmApi.getFmCategoryUrl()).append(ApiUrlBuilder.buildWdbParam(ApiUrlBuilder.getCommonJson().
            toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getFmCategoryUrl:" + url));
        return url;
    }

    private static String getSearchArtistByKeyUrl(SearchArtistByKeyParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1377] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 11019);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.ContentApi.getSearchArtistUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("pn", params.getPn());
            jsonObject.put("rn", params.getRn());
            jsonObject.put("key", params.getKey());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getSearchArtistByKeyUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getSearchArtistByKeyUrl:" + url));
        return url;
    }

    private static String getVipSongListUrl(VipSongListParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1371] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10971);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.ContentApi.getVipSongListUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("zone_id", params.getZoneId());
            jsonObject.put("pn", params.getPn());
            jsonObject.put("rn", params.getRn());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getVipSongListUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getVipSongListUrl:" + url));
        return url;
    }

    private static String getAllUserMusicListUrl(UserMusicListParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1333] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10668);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.MusicListApi.getAllUserMusicListUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        // A null user info makes getSid throw inside this try, and the URL is then built with
        // neither sid nor type. A null params or an empty type leaves out only type.
        try {
            jsonObject.put("sid", UserInfoManager.getUserInfo().getSid());
            // type is only added when it has text, so the server sees no type key at all rather
            // than an empty one.
            if(params != null && !TextUtils.isEmpty(params.getType())) {
                jsonObject.put("type", params.getType());
            }
        }
        catch(Exception e) {
            // ignored: the URL is built from whatever fields were set
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getAllUserMusicListUrl:" + url));
        return url;
    }

    private static String getChannelOpUrl(ChannelOpParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1327] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10618);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // userInfo is used without a null check, so these channel and web builders need a user
        // info to exist.
        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        // This is a plain query string, not a wdb-wrapped JSON. The user comes from
        // UserInfoManagerHolder rather than UserInfoManager, so a null user info throws here with
        // no catch.
        return new StringBuilder(UrlConfig.FmApi.getChannelOpUrl()).append(("channelId=")).append(("&loginUid=")).append(userInfo.getUid()).
            append(("&sid=")).append(userInfo.getSid()).append(("&opType=")).append(params.getOpType()).
            append(("&pn=")).append(params.getPageNum()).append(("&rn=")).append(params.getPageSize()).
            append(("&q36=")).append(SignHelper.getQ36()).
            append(("&carSource=")).append(DeviceUtil.carSource).append(("&user=")).
            append(DeviceUtil.getDeviceId()).toString();
    }

    public static String getSearchArtistUrl(String key, int pageNo, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1277] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{key, pageNo, pageSize}, null, 10217);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // This matches getSearchAlbumUrl except for ft=artist and the absence of the strategy and
        // presell flags.
        return new StringBuilder(UrlConfig.getSearchBaseUrl() + "client=kt").append(("&all=")).append(key).
            append(("&pn=")).append(pageNo).append(("&rn=")).append(pageSize).
            append(("&uid=")).append(DeviceUtil.getUid()).append(("&ver=")).append(DeviceUtil.clientVersion).
            append(("&ft=")).append("artist").append(("&iscar=1")).
            append(("&cluster=0&encoding=utf8&rformat=json&mobi=1")).
            append(("&vipver=")).append(DeviceUtil.appVersion).append('&').append(ApiUrlBuilder.getCommonParams()).
            toString();
    }

    public static String getCommonParamsUrl(int userId, String fromSrc) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1262] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{userId, fromSrc}, null, 10104);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String sid = PrefsReader.getString("", "login_sid", "");
        StringBuilder builder = new StringBuilder();
        // The host is chosen on every call, so a switch of App's alternate-host state affects the
        // next URL built without any cache to reset.
        if(App.getInstance().isAlternateHost()) {
            builder.append(UrlConfig.getAlternateHostUrl());
        }
        else {
            builder.append(UrlConfig.getDefaultHostUrl());
        }

        // random is the current time in milliseconds. Two calls in different milliseconds never
        // produce the same URL, even for the same user.
        builder.append(("random=")).append(System.currentTimeMillis()).
            append(("&uid=")).append(userId).append(("&sid=")).
            append(sid).append(("&net_type=")).append(NetworkStateUtil.getNetType()).
            append(("&q36=")).append(SignHelper.getQ36()).append(("&carSource=")).
            append(DeviceUtil.carSource);
        // fromsrc is added only when NumberParser accepts fromSrc as a number. Any other value is
        // left out rather than sent.
        if(NumberParser.isNumber(fromSrc)) {
            builder.append(("&fromsrc=")).append(fromSrc);
        }

        return builder.toString();
    }

    private static String getAritsUrl(ArtistsParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1382] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 11059);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.ContentApi.getArtistsUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("category", params.getCategory());
            jsonObject.put("prefix", params.getPrefix());
            jsonObject.put("pn", params.getPn());
            jsonObject.put("rn", params.getRn());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getAritsUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getAritsUrl:" + url));
        return url;
    }

    private static String getChannelOpPagedUrl(ChannelPagedOpParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1328] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10627);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        // The layout is the same as getChannelOpUrl, but channelId carries the value from params.
        return new StringBuilder(UrlConfig.FmApi.getChannelOpPagedUrl()).append(("channelId=")).append(params.getChannelId()).
            append(("&loginUid=")).append(userInfo.getUid()).append(("&sid=")).
            append(userInfo.getSid()).append(("&opType=")).append(params.getOpType()).
            append(("&pn=")).append(params.getPageNum()).append(("&rn=")).
            append(params.getPageSize()).append(("&q36=")).append(SignHelper.getQ36()).
            append(("&carSource=")).append(DeviceUtil.carSource).append(("&user=")).
            append(DeviceUtil.getDeviceId()).toString();
    }

    private static String getSearchDirectUrl(SearchDirectParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1363] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10910);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.ContentApi.getSearchDirectUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("key", params.getKey());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getSearchDirectUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, (" SearchDirectParam getSearchDirectUrl:" + url));
        return url;
    }

    private static String getVipZoneCategoryUrl(VipZoneCategoryParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1372] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10977);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // VipZoneCategoryParam is not read; only the common JSON is sent.
        String url = new StringBuilder(UrlConfig.ContentApi.getVipZoneCategoryUrl()).append(ApiUrlBuilder.buildWdbParam(ApiUrlBuilder.getCommonJson().
            toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getVipZoneCategoryUrl:" + url));
        return url;
    }

    private static String getArtistAlbumUrl(ArtistAlbumParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1380] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 11042);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.ContentApi.getArtistAlbumUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("pn", params.getPn());
            jsonObject.put("rn", params.getRn());
            jsonObject.put("id", params.getId());
            jsonObject.put("sort", params.getSort());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getArtistAlbumUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getArtistAlbumUrl:" + url));
        return url;
    }

    private static String getUserWebUrl(UserWebParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1325] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10605);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        // The path is followed directly by "?", so it is expected to carry no query string of its
        // own.
        return new StringBuilder(UrlConfig.FmApi.getUserWebUrl()).append(params.getPath()).append(("?q36=")).
            append(SignHelper.getQ36()).append(("&loginUid=")).
            append(userInfo.getUid()).append(("&sid=")).append(userInfo.getSid()).
            append(("&user=")).append(DeviceUtil.getDeviceId()).append(("&carSource=")).
            append(DeviceUtil.carSource).toString();
    }

    private static String getSearchFmUrl(SearchFmParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1330] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10645);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.FmApi.getSearchFmUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("key", params.getKey());
            jsonObject.put("pn", params.getPageNum());
            jsonObject.put("rn", params.getPageSize());
        } catch(Exception e) {
            Logger.d(ApiUrlBuilder.TAG, "getSearchFmUrl exception " + e.getMessage());
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getSearchFmUrl:" + url));
        return url;
    }

    private static String getVoiceTipInfoUrl(VoiceTipInfoParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1349] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10800);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        // The JSON is wrapped with buildWapiParam. This is the only builder in this class that
        // does not use buildWdbParam.
        JSONObject jsonObject = ApiUrlBuilder.buildCommonParams();
        UserInfo userInfo = UserInfoManager.getUserInfo();
        try {
            // The user id is sent under the key loginUid, not uid as in getVipInfoUrlV2. If
            // getUserInfo returns null, getUid throws here and the URL is built without it.
            jsonObject.put("loginUid", userInfo.getUid());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getVoiceTipInfoUrl"), e);
        }

        String jsonStr = jsonObject.toString();
        String url = new StringBuilder(UrlConfig.VoiceTipApi.getVoiceTipInfoUrl()).append(ApiUrlBuilder.buildWapiParam(jsonStr)).
            toString();
        Logger.l(ApiUrlBuilder.TAG, ("getVoiceTipInfoUrl:" + url));
        return url;
    }
}
