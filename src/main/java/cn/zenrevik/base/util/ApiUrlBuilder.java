package cn.zenrevik.base.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.unkeep.mod.userinfo.UserInfoManagerHolder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import identity.SignHelper;
import mediarequest.ChannelInfoRequest;
import mediarequest.SearchVideoRequest;
import prefs.PrefsReader;
import request.BannerListRequest;
import request.CarRecRequest;
import request.CategoriesRequest;
import request.HotKeyRequest;
import request.LikeRadioRequest;
import request.RankListRequest;
import request.RecommendListRequest;
import request.SearchSongListRequest;
import request.SearchTipsRequest;
import request.TagListRequest;
import request.YoungModeClassifyRequest;
import request.YoungModeRankRequest;
import request.ZoneTagRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Builds the request URLs used to reach the web API.
public class ApiUrlBuilder {

    private static final String TAG = "UrlManagerUtils";
    public static final String BASE_PATH = "YOUR_SECRET_KEY";
    private static final boolean resHttps;

    static {
        // the common request parameters are only available once the process has been initialized
        if (!DeviceUtil.initialized) {
            // Throwing from a static initializer surfaces as ExceptionInInitializerError on first
            // use of the class. After that, every later access fails with NoClassDefFoundError, so
            // DeviceUtil must be initialized before anything touches this class.
            throw new RuntimeException("\u8fdb\u7a0b\u6ca1\u6709\u521d\u59cb\u5316\uff0c\u62ff\u4e0d\u5230\u516c\u5171\u53c2\u6570");
        }
        // resHttps is fixed once at class load from debug mode and does not change afterwards.
        resHttps = AppInfo.isDebugMode();
    }

    public static String getBaseUrl() {
        // Every method starts with this guard. The proxy is consulted only when switches1 is
        // non-null and the given bit of the given slot is set. Its result replaces the built URL
        // only when it reports isSupported. Otherwise the method falls through to building the URL
        // locally.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1310] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10484);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return UrlConfig.Account.getHost();
    }

    private static String getHotKeyUrl(HotKeyRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1385] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11086);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.Content.getHotKeyHost());
        JSONObject params = getCommonJson();
        // A failing put is only logged. The URL is still built from the common JSON plus any
        // fields added before the failure.
        try {
            params.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.e(TAG, " m:getHotKeyUrl", e);
        }
        url.append(buildWdbParam(params.toString()));
        String sUrl = url.toString();
        Logger.log(TAG, "getHotKeyUrl:" + sUrl);
        return sUrl;
    }

    private static String getSearchSongListByKeyUrl(SearchSongListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1378] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11031);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.Content.getSearchSongListHost());
        JSONObject params = getCommonJson();
        try {
            // If a put fails partway, the fields before it stay in the JSON and the ones after it
            // are missing.
            params.put("pn", request.getPn());
            params.put("rn", request.getRn());
            params.put("key", request.getKey());
        } catch (Exception e) {
            Logger.e(TAG, " m:getSearchSongListByKeyUrl", e);
        }
        url.append(buildWdbParam(params.toString()));
        String sUrl = url.toString();
        Logger.log(TAG, "getSearchSongListByKeyUrl:" + sUrl);
        return sUrl;
    }


    public static String getYoungModeClassifyUrl(YoungModeClassifyRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1392] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11144);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String params = buildCommonParams().toString();
        String sUrl = new StringBuilder(UrlConfig.YoungMode.getClassifyHost()).append(buildWapiParam(params)).toString();
        Logger.log(TAG, "getYoungModeClassiyUrl:" + sUrl);
        return sUrl;
    }


    public static String getVipUrl(long uid) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1260] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(uid, null, 10085);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = buildBaseParams("&op=get&ptype=vip", uid);
        return url.toString();
    }


    public static String getHotTagSongListUrl(int start, int count, int type) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1303] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{start, count, type}, null, 10427);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.getHotTagHost());
        url.append(getCommonParams());
        url.append("type=").append("hot_taglist").append("&digest=").append(10000).append("&start=").append(start);
        url.append("&count=").append(count);
        // Only types 1 and 2 add a format; any other type sends no format key.
        if (type == 1) {
            url.append("&format=").append("hot");
        } else if (type == 2) {
            url.append("&format=").append("new");
        }
        url.append("&isnew=1");
        Logger.log(TAG, " getHotTagSongList Url:" + url);
        return url.toString();
    }

    public static String getPlaylistSearchUrl(String keyword, int pn, int rn) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1276] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{keyword, pn, rn}, null, 10214);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.getSearchHost() + "client=kt");
        // The keyword is appended as given, so characters with meaning in a query string pass
        // through unencoded.
        sb.append("&all=").append(keyword).append("&pn=").append(pn).append("&rn=").append(rn);
        sb.append("&uid=").append(DeviceUtil.getAppUid()).append("&ver=").append(DeviceUtil.productName);
        sb.append("&ft=").append("playlist").append("&iscar=1");
        sb.append("&encoding=utf8&rformat=json&mobi=1&from=mobile");
        // This list ends with its own keys, so an explicit "&" is needed before the common
        // parameters.
        sb.append("&vipver=").append(DeviceUtil.versionName).append("&").append(getCommonParams());
        return sb.toString();
    }

    public static String getYoungModeRankUrl(YoungModeRankRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1393] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11148);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        JSONObject params = buildCommonParams();
        try {
            // Same pattern on the wapi path: the common params are built first, then the request
            // fields are added, and a failure keeps what was added so far.
            params.put("rankId", request.getRankId());
            params.put("pn", request.getPn());
            params.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.e(TAG, " m:getYoungModeRankUrl", e);
        }
        String params2 = params.toString();
        String sUrl = new StringBuilder(UrlConfig.YoungMode.getRankHost()).append(buildWapiParam(params2)).toString();
        Logger.log(TAG, "getYoungModeClassiyUrl:" + sUrl);
        return sUrl;
    }

    public static String getCarBindUrl(String appId, String secret, boolean isBind) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1292] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{appId, secret, isBind}, null, 10337);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder();
        url.append(UrlConfig.Account.getBindHost()).append(getCommonParams()).append("isBind=0");
        // The secret is sent in the token parameter.
        url.append("&token=").append(secret).append("&appId=").append(appId).append("&dev_id=");
        String devId = DeviceUtil.getAppUid();
        // An empty or null app uid is sent as "0" so dev_id always has a value.
        url.append(TextUtils.isEmpty(devId) ? "0" : devId);
        url.append("&carSource=").append(DeviceUtil.carSource);
        return url.toString();
    }

    private static String getUserParamsUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1265] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10122);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Both prefs default to "", so a missing login still sends loginUid and loginSid with
        // empty values.
        String loginUid = PrefsReader.getString("", "login_uid", "");
        String loginSid = PrefsReader.getString("", "login_sid", "");
        StringBuilder builder = new StringBuilder(UrlConfig.getUserHost());
        builder.append("user=").append(DeviceUtil.getDeviceId());
        builder.append("&randomcode=").append(DeviceUtil.getRandomCode());
        builder.append("&prod=").append(DeviceUtil.productName);
        builder.append("&corp=").append("kuwo");
        builder.append("&source=").append(DeviceUtil.carSource);
        builder.append("&carSource=").append(DeviceUtil.carSource);
        builder.append("&q36=").append(SignHelper.getQ36());
        builder.append("&loginUid=").append(loginUid);
        builder.append("&loginSid=").append(loginSid);
        // The string ends with "&" so callers can append further keys directly.
        builder.append("&");
        // res_https follows debug mode here, matching the value held in resHttps.
        if (AppInfo.isDebugMode()) {
            builder.append("res_https=1&");
        } else {
            builder.append("res_https=0&");
        }
        return builder.toString();
    }

    private static String getSearchTipsUrl(SearchTipsRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1370] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10967);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.Content.getSearchTipsHost());
        JSONObject params = getCommonJson();
        try {
            params.put("k", request.getKeyword());
        } catch (Exception e) {
            Logger.e(TAG, " m:getSearchTipsUrl", e);
        }
        url.append(buildWdbParam(params.toString()));
        String sUrl = url.toString();
        Logger.log(TAG, "getSearchTipsUrl:" + sUrl);
        return sUrl;
    }

    private static String getTagListUrl(TagListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1360] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10882);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The tag, rank, banner and recommend lists share buildZoneUrl and differ only in the
        // first argument and in paging.
        return buildZoneUrl(72, request.getPn(), request.getRn());
    }

    private static String getCarRecInfoUrl(CarRecRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1362] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10904);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.Content.getCarRecInfoHost());
        JSONObject params = getCommonJson();
        try {
            // The channel comes from DeviceUtil, not from the request.
            params.put("recId", request.getRecId());
            params.put("channel", DeviceUtil.channel);
        } catch (Exception e) {
            Logger.e(TAG, " m:getCarRecInfoUrl", e);
        }
        url.append(buildWdbParam(params.toString()));
        String sUrl = url.toString();
        Logger.log(TAG, "getCarRecInfoUrl:" + sUrl);
        return sUrl;
    }

    private static String getLikeRadioMusicListUrl(LikeRadioRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1341] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10734);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.getLikeRadioHost());
        JSONObject params = getCommonJson();
        try {
            params.put("pn", request.getPn());
            params.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.e(TAG, " m:getLikeRadioMusicListUrl", e);
        }
        url.append(buildWdbParam(params.toString()));
        String sUrl = url.toString();
        Logger.log(TAG, "getLikeRadioMusicListUrl:" + sUrl);
        return sUrl;
    }

    private static String getSearchVideoUrl(SearchVideoRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1320] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10565);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        JSONObject params = getCommonJson();
        try {
            params.put("key", request.getKey());
            params.put("pn", request.getPage());
            params.put("rn", request.getPageSize());
            params.put("all", request.getAll());
        } catch (Exception e) {
            Logger.d(TAG, "getSearchVideoUrl exception " + e.getMessage());
        }
        String sUrl = UrlConfig.Video.getSearchHost() + buildWdbParam(params.toString());
        return sUrl;
    }

    private static String getRankListUrl(RankListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1360] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10886);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(0xA0, request.getPn(), request.getRn());
    }

    private static String getCategoriesMusicUrl(CategoriesRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1383] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11071);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        JSONObject params = getCommonJson();
        // No request fields are added; the URL carries only the common JSON.
        String sUrl = new StringBuilder(UrlConfig.Content.getCategoriesHost()).append(buildWdbParam(params.toString())).toString();
        Logger.log(TAG, "getCategoriesMusicUrl:" + sUrl);
        return sUrl;
    }

    public static String getLimitFreePlayConfigUrl() {
        SwordProxyResult proxyResult;
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1395] >> 1 & 1) > 0) {
            proxyResult = SwordProxy.proxyOneArg(null, null, 11162);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Starting from an empty object means that if getCommonJson or put throws, an empty or
        // partial JSON is still serialized into the URL instead of failing.
        JSONObject params = new JSONObject();
        try {
            params = getCommonJson();
            params.put("channel", AppInfo.getChannelName());
        } catch (Exception e) {
            Logger.d(TAG, "创建限免配置URL错误：" + e.getLocalizedMessage());
        }
        String url = UrlConfig.LimitFree.getConfigHost() + buildWdbParam(params.toString());
        Logger2.log(TAG, "getLimitFreePlayConfigUrl:" + url);
        Logger2.log(TAG, "getLimitFreePlayConfigUrl - params:" + params);
        return url;
    }

    public static String getClogUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1282] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10258);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder();
        // clog and ilog URLs differ only in the type value passed to buildEncodedUrl.
        url.append(buildEncodedUrl("type=clog"));
        return url.toString();
    }

    private static String getZoneInfoByTagIdUrl(ZoneTagRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1355] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10847);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.Content.getZoneInfoHost());
        Map<String, Object> maps = new HashMap<>(8);
        maps.put("tagId", request.getTagId());
        // The digest is sent only when positive; zero or negative leaves it out.
        if (request.getDigest() > 0) {
            maps.put("digest", request.getDigest());
        }
        // Parameters go into a map, so their order in the URL is whatever buildWapiCommonParams
        // produces from it.
        maps.put("devId", DeviceUtil.getDeviceId());
        url.append(buildWapiCommonParams(true, maps));
        String sUrl = url.toString();
        Logger.log(TAG, "getZoneInfoByTagIdUrl:" + sUrl);
        return sUrl;
    }

    public static String getLocationIdUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1279] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10233);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuffer url = new StringBuffer(UrlConfig.getLocationHost());
        // The fixed keys end with "&" so the common parameters can follow directly, and those in
        // turn are followed directly by appUid.
        url.append("f=web&type=get_locationid&");
        url.append(getCommonParams());
        url.append("appUid=").append(DeviceUtil.getAppUid());
        return url.toString();
    }

    public static String getLoginUrl(String user, String password, String devType) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1298] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{user, password, devType}, null, 10386);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Keys appended straight after getCommonParams() carry no leading "&", here and in several
        // other builders. These URLs rely on its output ending with a separator.
        StringBuilder url = new StringBuilder(getCommonParams());
        // The user name and password are appended as given, with urlencode=0 sent alongside.
        url.append("username=").append(user);
        url.append("&password=").append(password);
        url.append("&dev_id=").append(DeviceUtil.getAppUid());
        url.append("&dev_name=").append(DeviceUtil.productName);
        url.append("&urlencode=").append(0);
        url.append("&src=").append(DeviceUtil.carSource);
        url.append("&devResolution=").append(DeviceUtil.screenWidth).append("*").append(DeviceUtil.screenHeight);
        url.append("&from=").append("android");
        url.append("&devType=").append(devType);
        url.append("&sx=").append(DeviceUtil.getSx());
        url.append("&version=").append(DeviceUtil.versionName);
        String urlStr = url.toString();
        // the password is masked before logging
        Logger.log(TAG, "LOGIN_NP_URL:" + urlStr.replace("&password=" + password, "&password=***"));
        // getBytes() without a charset uses the platform default encoding, so non-ASCII user names
        // depend on it.
        return buildHostParamUrl(UrlConfig.Account.getLoginHost(), urlStr.getBytes());
    }

    public static String getLogUrl(boolean isHttps) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1282] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(isHttps, null, 10263);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // HTTPS callers get the ilog URL. Everyone else gets the common host plus common
        // parameters.
        return isHttps ? getIlogUrl() : getCommonUrl();
    }

    private static String getBannerListUrl(BannerListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1361] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10891);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(0x47, request.getPn(), request.getRn());
    }

    private static String getChannelInfoUrl(ChannelInfoRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1327] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10623);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        StringBuffer url = new StringBuffer(UrlConfig.Channel.getInfoHost());
        // Channel ids are appended as the request returns them. The user info must be non-null
        // here, since its fields are read without a check.
        url.append("channelIds=").append(request.getChannelIds());
        url.append("&loginUid=").append(userInfo.getSourceType());
        url.append("&sid=").append(userInfo.getSessionId());
        url.append("&q36=").append(SignHelper.getQ36());
        url.append("&carSource=").append(DeviceUtil.carSource);
        url.append("&user=").append(DeviceUtil.getDeviceId());
        return url.toString();
    }

    /**
     * 获取歌词api
     */
    public static String getLyricUrl(long rid, String songname, String artist, String filename,
                                     int duration) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1270] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{rid, songname, artist, filename, duration}, null, 10161);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder params = new StringBuilder();
        params.append("type=lyric");

        try {
            // Empty or null fields still add the key with an empty value, so the request always
            // carries songname, artist and filename. Non-empty values are form-encoded; for
            // example "a b" becomes "a+b".
            if (TextUtils.isEmpty(songname)) {
                params.append("&songname=");
            } else {
                params.append("&songname=" + URLEncoder.encode(songname, "utf-8"));
            }

            if (TextUtils.isEmpty(artist)) {
                params.append("&artist=");
            } else {
                params.append("&artist=" + URLEncoder.encode(artist, "utf-8"));
            }

            if (TextUtils.isEmpty(filename)) {
                params.append("&filename=");
            } else {
                params.append("&filename=" + URLEncoder.encode(filename, "utf-8"));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.append("&duration=" + duration);
        params.append("&req=2");
        params.append("&lrcx=1");
        // The rid is sent only when positive; zero or negative ids leave the key out entirely.
        if (rid > 0) {
            params.append("&rid=" + rid);
        }

        return buildEncodedUrl(params.append("&encode=utf8").toString());
    }

    /**
     * 获得URL的公共部分
     */
    public static String getCommonUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1283] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10267);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The common URL is the common host followed by the common parameters, with nothing else
        // added.
        StringBuilder builder = new StringBuilder(UrlConfig.getCommonHost());
        builder.append(getCommonParams());
        return builder.toString();
    }

    private static String getRecommendListUrl(RecommendListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1362] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10897);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(0xA1, request.getPn(), request.getRn());
    }

    @SuppressLint("NewApi")
    public static String getSignedTagListUrl(String appId, int pn, int rn) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1313] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{appId, pn, rn}, null, 10512);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The sign is the hash of appId followed by the current millisecond time, and that same
        // time is sent as "time". For appId "x" at time 1000, the signed text is "x1000". Both
        // values must come from this one timestamp.
        String time = String.valueOf(System.currentTimeMillis());
        String signData = appId + time;
        String sign = HashUtils.hash(signData);

        StringBuilder builder = new StringBuilder(UrlConfig.Content.getTagListHost());
        builder.append(getCommonParams());
        builder.append("appId=").append(appId).append("&tagId=").append(0xAB);
        builder.append("&pn=").append(pn).append("&rn=").append(rn);
        builder.append("&sign=").append(sign).append("&time=").append(time);
        return builder.toString();
    }

    /**
     * 获取歌词 url
     */
    public static String getMusicLyricUrl(Music music) {

        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1269] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(music, null, 10154);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // A null music yields an empty string rather than an exception, so callers must treat ""
        // as no URL.
        if (music != null) {

            // Local files send their own file name. Other tracks pass an empty string, which
            // getLyricUrl turns into an "&filename=" with no value.
            if (music.isLocalFile()) {
                String filename = PathHelper.getFileName(music.filePath);

                // The duration is multiplied by 1000 before it is sent, so 215 becomes 215000.
                // Being int arithmetic, any value above 2147483 wraps around.
                return getLyricUrl(music.rid, music.name, music.artist, filename, music.duration * 1000);
            } else {
                return getLyricUrl(music.rid, music.name, music.artist, "", music.duration * 1000);
            }
        } else {
            return "";
        }
    }

    public static String getIlogUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1283] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10265);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder();
        url.append(buildEncodedUrl("type=ilog"));
        return url.toString();
    }

}
