/*
 * Assembles request URLs for the app's web API endpoints, each from a host supplied by UrlConfig
 * plus a query built from device identity, stored login credentials and per-request fields. The
 * public dispatchers getUrl and getRequestUrl choose a private builder by the runtime type of the
 * request object. The builders fall into a few families: plain query strings that start with
 * getCommonParams; JSON from getCommonJson or buildCommonParams passed through buildWdbParam or
 * buildWapiParam; queries encrypted by buildEncodedUrl and its siblings; and time, nonce and sign
 * bodies from getWapiCommonParams. Methods first test a bit in SwordSwitches.switches1 and, when
 * it is set and SwordProxy reports support, return the proxy's result instead. Login uid and sid
 * are read from ConfigManager on each build, so the only state kept between calls is the resHttps
 * flag fixed at class load.
 */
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
import cn.zenrevik.base.config.ConfigManager;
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
import android.os.Build;
import cn.zenrevik.application.App;
import cn.zenrevik.base.util.crypto.DataCipher;
import cn.zenrevik.base.util.request.BandListRequest;
import cn.zenrevik.base.util.user.UserPageRequest;
import cn.zenrevik.common.utils.KwDecode;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.service.DownloadProxy;
import cn.zenrevik.unkeep.base.http.HttpKeys;
import cn.zenrevik.unkeep.base.http.HttpSigner;
import cn.zenrevik.unkeep.base.utils.LocationUtils;
import cn.zenrevik.unkeep.mod.quku.OnlineRequest;
import cn.zenrevik.unkeep.mod.quku.OnlineType;
import crypto.Base64Coder;
import crypto.ByteCipher;
import crypto.ByteDecoder;
import crypto.CipherUtil;
import crypto.DigestUtil;
import crypto.Encryptor;
import crypto.ParamEncoder;
import fm.ChannelOpParam;
import fm.ChannelPagedOpParam;
import fm.FmByCategoryParam;
import fm.SearchFmParam;
import fm.UserWebParam;
import java.util.List;
import location.LocationItem;
import mediarequest.ChannelOpPagedRequest;
import mediarequest.ChannelOpRequest;
import mediarequest.FetchAllLocationRequest;
import mediarequest.FmByCategoryRequest;
import mediarequest.FmCategoryRequest;
import mediarequest.LocationFmRequest;
import mediarequest.MediaQualityRequest;
import mediarequest.MediaRequest;
import mediarequest.SearchFmRequest;
import mediarequest.UserWebRequest;
import mediarequest.VideoByMusicIdRequest;
import mediarequest.VideoCategoryDetailRequest;
import mediarequest.VideoOperationRequest;
import mediarequest.VideoRateInfoRequest;
import musiclist.MusicListUpdateRequest;
import musiclist.UserMusicListParam;
import paramrequest.ParamRequest;
import request.AlbumIdByMusicIdRequest;
import request.AlbumIdsRequest;
import request.AlbumInfoRequest;
import request.AlbumMusicRequest;
import request.AlbumPayInfoParam;
import request.AlbumPayInfoRequest;
import request.AllBandListParam;
import request.AllBandListRequest;
import request.AllPayAlbumParam;
import request.AllPayAlbumRequest;
import request.ArtistAlbumParam;
import request.ArtistAlbumRequest;
import request.ArtistInfoRequest;
import request.ArtistMusicRequest;
import request.ArtistsParam;
import request.ArtistsRequest;
import request.BandListInfoRequest;
import request.BaseRequest;
import request.BillBoardMusicRequest;
import request.BillboardListRequest;
import request.BillboardMusicRequest;
import request.CarRecInfoRequest;
import request.ClassifyArtistListRequest;
import request.ClassifyArtistRequest;
import request.CollectAlbumRequest;
import request.CollectFiveOneVoiceMusicRequest;
import request.CollectFiveOneVoiceMusicStatusRequest;
import request.CollectFiveOneVoiceRequest;
import request.CollectInfoRequest;
import request.CollectSongListRequest;
import request.CollectStatusRequest;
import request.CollectedFiveOneVoiceListRequest;
import request.CollectedFiveOneVoiceMusicRequest;
import request.CommonParamsRequest;
import request.DailyDiscoveryMusicRequest;
import request.DailyDiscoveryRequest;
import request.DailyHotMusicRequest;
import request.DailyMusicRequest;
import request.DailyNewMusicRequest;
import request.DailyReviewMusicRequest;
import request.FetchMusicByBillBoardIdRequest;
import request.FetchMusicByPidRequest;
import request.FetchMusicBySongListIdRequest;
import request.FetchNewMusicRequest;
import request.FiveOneVoiceAlbumParam;
import request.FiveOneVoiceAlbumRequest;
import request.FiveOneVoiceMusicParam;
import request.FiveOneVoiceMusicRequest;
import request.FiveOneVoiceStatusRequest;
import request.HiResZoneRequest;
import request.HolidayRequest;
import request.HomeClassifyListRequest;
import request.HotKeyAssociationRequest;
import request.HotSongListRequest;
import request.MoreAlbumInfoNewRequest;
import request.MoreAlbumInfoRequest;
import request.MoreArtistInfoRequest;
import request.MoreSongListInfoRequest;
import request.MusicInfoRequest;
import request.MusicLyricRequest;
import request.MusicQualityRequest;
import request.NewMusicRequest;
import request.PagedRequest;
import request.PauseMusicRequest;
import request.PaySwitchInfoRequest;
import request.PaySwitchPayBarInfoRequest;
import request.PaySwitchTryInfoRequest;
import request.PersonalRecConfigRequest;
import request.PidMusicRequest;
import request.PurchasedListRequest;
import request.RadioListRequest;
import request.RadioMusicListRequest;
import request.RecommendAndHotSongListRequest;
import request.RecommendDigitalAlbumRequest;
import request.SceneParam;
import request.SceneRequest;
import request.SearchAccurateRequest;
import request.SearchAlbumByKeyParam;
import request.SearchAlbumRequest;
import request.SearchArtistByKeyParam;
import request.SearchArtistRequest;
import request.SearchDirectParam;
import request.SearchDirectRequest;
import request.SearchMusicRequest;
import request.SearchRadioRequest;
import request.SignedTagListRequest;
import request.SimilarSongRequest;
import request.SongListByTagRequest;
import request.SongListInfoRequest;
import request.SongListMusicRequest;
import request.SongListTagRequest;
import request.SoundSceneListRequest;
import request.SoundSceneRequest;
import request.StrongLoginConfigRequest;
import request.SubscribeArtistRequest;
import request.TSRecDataListRequest;
import request.TryTokenRequest;
import request.TsRecDataListRequest;
import request.VipInfoParam;
import request.VipInfoV2Request;
import request.VipSongListParam;
import request.VipSongListRequest;
import request.VipZoneCategoryParam;
import request.VipZoneCategoryRequest;
import request.VoiceTipInfoParam;
import request.VoiceTipInfoRequest;
import request.YoungModeCategoryRequest;
import request.YoungModeIndexRequest;
import request.YoungModeListRequest;
import userlist.ApiRequest;
import userlist.FavoriteRequest;
import userlist.FavoriteStateRequest;
import userlist.MusicListDetailRequest;
import userlist.UpdateListRequest;
import userlist.UserMusicListRequest;
import video.VideoRequest;

// Builds the request URLs used to reach the web API.
public class ApiUrlBuilder {

    /**
     * Log tag used by most log calls in this class. Its text is not the class name, so log filters
     * have to match this string rather than ApiUrlBuilder.
     */
    private static final String TAG = "UrlManagerUtils";
    /**
     * Public constant read by getMobileLoginUrl, which digests it as the first half of the login
     * secret. Any change to it changes the secret computed for the same mobile number and time.
     */
    public static final String BASE_PATH = "YOUR_SECRET_KEY";
    /**
     * Captured once in the static initializer and read only by getQukuUrl, where a true value adds
     * usehttps=1 to RECOMMEND queries.
     */
    private static final boolean resHttps;

    static {
        // the common request parameters are only available once the process has been initialized
        if (!DeviceUtil.initialized) {
            // Throwing during static initialization fails the class load. The first access raises
            // ExceptionInInitializerError and later accesses raise NoClassDefFoundError, so
            // DeviceUtil has to finish initializing before anything in this class is touched.
            throw new RuntimeException("\u8fdb\u7a0b\u6ca1\u6709\u521d\u59cb\u5316\uff0c\u62ff\u4e0d\u5230\u516c\u5171\u53c2\u6570");
        }
        // The debug flag is sampled only here, so later changes to AppInfo's debug mode do not
        // reach getQukuUrl, whereas getUserParamsUrl re-reads the flag on each call.
        resHttps = AppInfo.isDebugMode();
    }

    /**
     * Returns the account host from UrlConfig, or a value supplied by the proxy when the switch
     * bit is on and the proxy accepts the call.
     */
    public static String getBaseUrl() {
        // Tests bit 3 of switch byte 1310. A byte of 0x08 gives 0x08 >> 3 = 1 and 1 & 1 = 1, so
        // the proxy is asked; 0x07 gives 0 and the normal path runs. Bit 7 also works for negative
        // bytes: -128 >> 7 is -1 after promotion to int, and -1 & 1 is 1. A null array means no
        // switches are loaded and the proxy is skipped.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1310] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10484);
            // The proxy short-circuits only when it marks the call supported; an unsupported
            // result falls through to the regular code below, the same pattern the other builders
            // in this class follow.
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return UrlConfig.Account.getHost();
    }

    /**
     * Builds the hot-key list URL: the common JSON plus the requested rn, encoded by buildWdbParam
     * and appended to the hot-key host.
     */
    private static String getHotKeyUrl(HotKeyRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1385] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11086);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder(UrlConfig.Content.getHotKeyHost());
        JSONObject params = getCommonJson();
        try {
            // A failing put is logged and swallowed, so a URL is still returned, only without rn
            // in the payload.
            params.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.e(TAG, " m:getHotKeyUrl", e);
        }
        // The encoded payload is concatenated straight onto the host with no separator added here,
        // so the host text decides where the query begins.
        url.append(buildWdbParam(params.toString()));
        String sUrl = url.toString();
        Logger.log(TAG, "getHotKeyUrl:" + sUrl);
        return sUrl;
    }

    /**
     * Builds the song-list search URL from pn, rn and key placed into the common JSON. The key
     * goes in raw, because the whole JSON text is encoded by buildWdbParam rather than field by
     * field.
     */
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


    /**
     * Young-mode classify URL: only the common parameters from buildCommonParams are sent, encoded
     * with buildWapiParam. The request object is handed to the proxy, but none of its fields are
     * read.
     */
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


    /**
     * Builds the VIP query through buildBaseParams. The uid argument fills that method's timeStamp
     * slot, so it appears as &timestamp=<uid>, while the &uid= key carries the login uid stored in
     * ConfigManager.
     */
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


    /**
     * Plain, unencrypted query for the hot tag song list. getCommonParams ends with '&', so type=
     * follows it directly; start 0, count 20 and type 1 give a tail of
     * type=hot_taglist&digest=10000&start=0&count=20&format=hot&isnew=1.
     */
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
        // Only types 1 and 2 add a format; any other value sends no format key at all.
        if (type == 1) {
            url.append("&format=").append("hot");
        } else if (type == 2) {
            url.append("&format=").append("new");
        }
        url.append("&isnew=1");
        Logger.log(TAG, " getHotTagSongList Url:" + url);
        return url.toString();
    }

    /**
     * Playlist search URL built as a plain query. The keyword is appended as given; buildSearchUrl
     * URL-encodes it before calling here, so a direct caller has to encode it the same way.
     */
    public static String getPlaylistSearchUrl(String keyword, int pn, int rn) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1276] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{keyword, pn, rn}, null, 10214);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.getSearchHost() + "client=kt");
        sb.append("&all=").append(keyword).append("&pn=").append(pn).append("&rn=").append(rn);
        sb.append("&uid=").append(DeviceUtil.getDeviceId()).append("&ver=").append(DeviceUtil.productName);
        sb.append("&ft=").append("playlist").append("&iscar=1");
        sb.append("&encoding=utf8&rformat=json&mobi=1&from=mobile");
        // The common parameters come last and end with '&', which lets buildSearchUrl append
        // srcfrom directly after this string.
        sb.append("&vipver=").append(DeviceUtil.versionName).append("&").append(getCommonParams());
        return sb.toString();
    }

    /**
     * Young-mode rank URL: rankId, pn and rn from the request join the buildCommonParams JSON, and
     * the whole text is encoded by buildWapiParam.
     */
    public static String getYoungModeRankUrl(YoungModeRankRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1393] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11148);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        JSONObject params = buildCommonParams();
        try {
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

    /**
     * Builds the car account bind URL as a plain query: account bind host, common parameters, then
     * isBind, the secret sent as token, appId, the device id and the car source.
     */
    public static String getCarBindUrl(String appId, String secret, boolean isBind) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1292] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{appId, secret, isBind}, null, 10337);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder();
        // isBind is rendered numerically: true gives isBind=1, false gives isBind=0.
        url.append(UrlConfig.Account.getBindHost()).append(getCommonParams()).append("isBind=").append(isBind ? 1 : 0);
        url.append("&token=").append(secret).append("&appId=").append(appId).append("&dev_id=");
        String devId = DeviceUtil.getDeviceId();
        // TextUtils.isEmpty covers both null and empty, so a missing device id is sent as dev_id=0
        // rather than left blank.
        url.append(TextUtils.isEmpty(devId) ? "0" : devId);
        url.append("&carSource=").append(DeviceUtil.carSource);
        return url.toString();
    }

    /**
     * Returns a query prefix (user host plus identity fields, ending in '&') that getRidPicUrl
     * extends with its own fields.
     */
    private static String getUserParamsUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1265] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10122);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Missing login values default to empty strings, so a logged-out build sends loginUid= and
        // loginSid= with nothing after them.
        String loginUid = ConfigManager.getString("", "login_uid", "");
        String loginSid = ConfigManager.getString("", "login_sid", "");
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
        builder.append("&");
        // res_https mirrors the debug flag read at call time, unlike the static resHttps captured
        // at class load.
        if (AppInfo.isDebugMode()) {
            builder.append("res_https=1&");
        } else {
            builder.append("res_https=0&");
        }
        return builder.toString();
    }

    /**
     * Search tips URL: the keyword goes into the common JSON under k and the JSON is encoded by
     * buildWdbParam.
     */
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

    /**
     * Tag list URL delegated to buildZoneUrl with zone id 72, passing the request's pn as start
     * and rn as count unchanged.
     */
    private static String getTagListUrl(TagListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1360] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10882);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(72, request.getPn(), request.getRn());
    }

    /**
     * Car recommendation info URL: recId from the request plus DeviceUtil.channel are added to the
     * common JSON before Wdb encoding.
     */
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

    /**
     * Liked-radio music list URL, paged by pn and rn inside the Wdb-encoded common JSON.
     */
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

    /**
     * Video search URL: key, the page as pn, the page size as rn and the all flag join the common
     * JSON. Unlike most builders here it logs failures at debug level and does not log the
     * finished URL.
     */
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

    /**
     * Rank list URL through buildZoneUrl with zone id 0xA0 (160), pn as start and rn as count.
     */
    private static String getRankListUrl(RankListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1360] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10886);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(0xA0, request.getPn(), request.getRn());
    }

    /**
     * Categories URL made of the common JSON alone; the request object matters only to the proxy.
     */
    private static String getCategoriesMusicUrl(CategoriesRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1383] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11071);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        JSONObject params = getCommonJson();
        String sUrl = new StringBuilder(UrlConfig.Content.getCategoriesHost()).append(buildWdbParam(params.toString())).toString();
        Logger.log(TAG, "getCategoriesMusicUrl:" + sUrl);
        return sUrl;
    }

    /**
     * Limited-free play config URL: the common JSON plus the app channel name, Wdb-encoded, and
     * logged through Logger2 both as URL and as raw parameters.
     */
    public static String getLimitFreePlayConfigUrl() {
        SwordProxyResult proxyResult;
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1395] >> 1 & 1) > 0) {
            proxyResult = SwordProxy.proxyOneArg(null, null, 11162);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Starting from an empty object keeps params non-null even if the try block fails before
        // getCommonJson returns, so a URL is still built from whatever was set.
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

    /**
     * Client log URL: type=clog passed to buildEncodedUrl, which prepends the common parameters
     * and encrypts the whole query.
     */
    public static String getClogUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1282] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10258);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder url = new StringBuilder();
        url.append(buildEncodedUrl("type=clog"));
        return url.toString();
    }

    /**
     * Zone info URL whose query is the signed payload from getWapiCommonParams. tagId, an optional
     * digest and devId go in as extra entries and replace any base key of the same name.
     */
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
        // A digest of zero or less is treated as absent and left out of the payload.
        if (request.getDigest() > 0) {
            maps.put("digest", request.getDigest());
        }
        maps.put("devId", DeviceUtil.getDeviceId());
        url.append(getWapiCommonParams(true, maps));
        String sUrl = url.toString();
        Logger.log(TAG, "getZoneInfoByTagIdUrl:" + sUrl);
        return sUrl;
    }

    /**
     * Location id URL as a plain query: fixed f and type keys, the common parameters, then appUid
     * set to the device id.
     */
    public static String getLocationIdUrl() {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1279] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10233);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuffer url = new StringBuffer(UrlConfig.getLocationHost());
        url.append("f=web&type=get_locationid&");
        url.append(getCommonParams());
        url.append("appUid=").append(DeviceUtil.getDeviceId());
        return url.toString();
    }

    /**
     * Account-password login URL. The plain query is assembled, logged with the password masked,
     * then encrypted and Base64-encoded by buildHostParamUrl onto the login host.
     */
    public static String getLoginUrl(String user, String password, String devType) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1298] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{user, password, devType}, null, 10386);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // getCommonParams ends in '&', so username= can be appended without a separator.
        StringBuilder url = new StringBuilder(getCommonParams());
        // The user name and password are URL-encoded, with urlencode=1 sent alongside.
        String encodedPassword = EncodeUtils.urlEncode(password, "UTF-8");
        url.append("username=").append(EncodeUtils.urlEncode(user, "UTF-8"));
        url.append("&password=").append(encodedPassword);
        url.append("&dev_id=").append(DeviceUtil.getDeviceId());
        url.append("&dev_name=").append(DeviceUtil.productName);
        url.append("&urlencode=").append(1);
        url.append("&src=").append(DeviceUtil.carSource);
        // Resolution is written as width*height, for example 1280*720.
        url.append("&devResolution=").append(DeviceUtil.screenWidth).append("*").append(DeviceUtil.screenHeight);
        url.append("&from=").append("android");
        url.append("&devType=").append(devType);
        url.append("&sx=").append(DeviceUtil.getSx());
        url.append("&version=").append(DeviceUtil.versionName);
        String urlStr = url.toString();
        // the password is masked before logging
        Logger.log(TAG, "LOGIN_NP_URL:" + urlStr.replace("&password=" + encodedPassword, "&password=***"));
        // getBytes() without a charset uses the platform default encoding, so non-ASCII device
        // names depend on it.
        return buildHostParamUrl(UrlConfig.Account.getLoginHost(), urlStr.getBytes());
    }

    /**
     * Chooses the log endpoint: true returns the encrypted ilog URL from getIlogUrl, false the
     * plain common host plus parameters from getCommonUrl.
     */
    public static String getLogUrl(boolean isHttps) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1282] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(isHttps, null, 10263);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return isHttps ? getIlogUrl() : getCommonUrl();
    }

    /**
     * Banner list URL through buildZoneUrl with zone id 0x47 (71), pn as start and rn as count.
     */
    private static String getBannerListUrl(BannerListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1361] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10891);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(0x47, request.getPn(), request.getRn());
    }

    /**
     * Channel info URL as a plain query. The user info from UserInfoManagerHolder is dereferenced
     * directly, so it has to be present; loginUid takes its source type and sid its session id.
     */
    private static String getChannelInfoUrl(ChannelInfoRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1327] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10623);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        StringBuffer url = new StringBuffer(UrlConfig.Channel.getInfoHost());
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
        // Lyric query: names are URL-encoded in UTF-8 and the full parameter string is encrypted
        // by buildEncodedUrl. Empty song name, artist or file name still emit their keys with
        // empty values, so the set of keys stays the same for every call.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1270] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{rid, songname, artist, filename, duration}, null, 10161);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder params = new StringBuilder();
        params.append("type=lyric");

        try {
            // TextUtils.isEmpty covers both null and empty. URLEncoder turns spaces into '+' and
            // '&' into %26, so a title like A&B becomes A%26B and cannot split the query into
            // extra fields.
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
            // UTF-8 is a charset every Java platform is required to support, so this handler is
            // not reached in practice.
            e.printStackTrace();
        }

        params.append("&duration=" + duration);
        params.append("&req=2");
        params.append("&lrcx=1");
        // rid is sent only when positive; a zero or negative rid leaves the query with names, file
        // name and duration only.
        if (rid > 0) {
            params.append("&rid=" + rid);
        }

        // encode=utf8 is appended last, after all lyric fields, and the result is encrypted
        // together with the common parameters.
        return buildEncodedUrl(params.append("&encode=utf8").toString());
    }

    /**
     * 获得URL的公共部分
     */
    public static String getCommonUrl() {
        // Plain common URL: the common host followed by getCommonParams, ending in '&' so callers
        // can append their own fields directly.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1283] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10267);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder builder = new StringBuilder(UrlConfig.getCommonHost());
        builder.append(getCommonParams());
        return builder.toString();
    }

    /**
     * Recommend list URL through buildZoneUrl with zone id 0xA1 (161), pn as start and rn as
     * count.
     */
    private static String getRecommendListUrl(RecommendListRequest request) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1362] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10897);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(0xA1, request.getPn(), request.getRn());
    }

    /**
     * Signed tag list URL. The sign is DigestUtil.digest of appId followed by the current
     * millisecond time, and both time and sign are sent; with appId A and time 123 the digest
     * input is A123. tagId is fixed at 0xAB (171), and getUrl passes HttpSigner.getSign() as the
     * appId.
     */
    @SuppressLint("NewApi")
    public static String getSignedTagListUrl(String appId, int pn, int rn) {
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1313] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{appId, pn, rn}, null, 10512);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String time = String.valueOf(System.currentTimeMillis());
        String signData = appId + time;
        String sign = DigestUtil.digest(signData);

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

        // Lyric URL for a Music object: null yields an empty string, a local file passes its file
        // name, any other item an empty file name. Duration is cast to int first and then
        // multiplied by 1000, so a duration of 215 is sent as 215000.
        if (SwordSwitches.switches1 != null && (SwordSwitches.switches1[1269] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(music, null, 10154);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        if (music != null) {

            // Only local files contribute a file name, taken from the stored path by
            // PathHelper.getFileName.
            if (music.isLocalFile()) {
                String filename = PathHelper.getFileName(music.filePath);

                return getLyricUrl(music.rid, music.name, music.artist, filename, (int) music.duration * 1000);
            } else {
                return getLyricUrl(music.rid, music.name, music.artist, "", (int) music.duration * 1000);
            }
        } else {
            return "";
        }
    }

    /**
     * Ilog URL: type=ilog passed through buildEncodedUrl for encryption together with the common
     * parameters.
     */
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

    /**
     * 构建专区请求参数（加密后）
     */
    private static String buildZoneParams(int id, int start, int count) {
        // Builds the zone query from the q key plus an encrypted parameter map. String values are
        // wrapped in literal double quotes here while numbers stay bare, and the timestamp changes
        // on each call, so two URLs for the same zone differ. If encryption throws, the method
        // returns null, which buildZoneUrl's concatenation renders as the text null.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1305] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{id
                    , start, count}, null, 10446);
            if (sword.isSupported) return (String) sword.result;
        }

        // Login uid and sid come from ConfigManager with empty defaults, the same source
        // getCommonParams uses.
        String loginUid = ConfigManager.getString("", "login_uid", "");
        String loginSid = ConfigManager.getString("", "login_sid", "");

        StringBuilder sb = new StringBuilder("from=kwCar").append("&q=");
        Map<String, Object> map = new HashMap<>(8);
        map.put("id", id);
        map.put("start", start);
        map.put("count", count);
        map.put("channel", "\"" + AppInfo.getChannelName() + "\"");
        map.put("ver", "\"" + AppInfo.getVersionName() + "\"");
        // The millisecond timestamp makes each encrypted query different even for an identical
        // zone, start and count.
        map.put("timestamp", System.currentTimeMillis());
        map.put("carSource", "\"" + DeviceUtil.source + "\"");
        map.put("source", "\"" + DeviceUtil.source + "\"");
        map.put("loginUid", "\"" + loginUid + "\"");
        map.put("loginSid", "\"" + loginSid + "\"");
        map.put("devId", "\"" + DeviceUtil.getDeviceId() + "\"");
        String params = null;
        try {
            String paramStr = NumberParser.mapToString(map);
            // 明文参数含登录凭证，只记录参数名
            Logger.info(TAG, "buildZoneParams: 专区请求加密前的参数:" + map.keySet());
            // getBytes() uses the platform default charset, so non-ASCII channel or device names
            // are encoded with it before encryption.
            byte[] bs = paramStr.getBytes();
            int len = bs.length;
            // ByteCipher.encrypt takes the plaintext with its length, key and IV;
            // ByteDecoder.decode then turns the ciphertext into bytes that are appended after q=
            // as text.
            byte[] enc = ByteCipher.encrypt(bs, len, ByteCipher.KEY, ByteCipher.IV);
            byte[] decode = ByteDecoder.decode(enc, enc.length);
            sb.append(new String(decode));
            params = sb.toString();
            Logger.info(TAG, "buildZoneParams: 专区请求的参数:" + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 分类歌手
     */
    private static String getClassifyArtistListUrl(ClassifyArtistRequest request) {
        // Classify artist URL: the host from UrlConfig.ApiPaths followed by the default signed
        // payload from getDefaultWapiParams; no request fields are used.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1389] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 11115);
            if (sword.isSupported) return (String) sword.result;
        }

        String url = UrlConfig.ApiPaths.classifyArtistBase() + getDefaultWapiParams();
        Logger.info(TAG, "getClassifyArtistListUrl:" + url);
        return url;
    }

    /**
     * MV conversion URL for a song id and quality. The query adds the current network type, a
     * fixed mode and format, and empty br and sig, and is encrypted by buildEncodedUrl.
     */
    public static String getConvertMvUrl(long rid, String quality) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1280] >> 0 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{rid
                    , quality}, null, 10241);
            if (sword.isSupported) return (String) sword.result;
        }

        String url = "type=convert_mv_url2&rid=" + rid + "&quality=" + quality + "&network="
                + NetworkStateUtil.getNetworkType() + "&mode=audition&format=mp4&br=&sig=";
        return buildEncodedUrl(url);

    }

    /**
     * 获取相似歌曲列表
     */
    private static String getSimilarSongUrl(SimilarSongRequest request) {
        // Similar songs URL: rn and the song id join the common JSON, Wdb-encoded after the
        // similar-song base path.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1384] >> 6 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 11079);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.similarSongBase());
        JSONObject jsonObject = getCommonJson();
        try {
            jsonObject.put("rn", request.getRn());
            jsonObject.put("id", request.getId());
        } catch (Exception e) {
            Logger.e(TAG, " m:getSimilarSongUrl", e);
        }
        sb.append(buildWdbParam(jsonObject.toString()));

        String url = sb.toString();
        Logger.info(TAG, "getSimilarSongUrl:" + url);
        return url;
    }

    /**
     * Paged URL through buildZoneUrl with zone id 148, pn as start and rn as count.
     */
    private static String getPagedUrl(PagedRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1359] >> 6 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10879);
            if (sword.isSupported) return (String) sword.result;
        }

        return buildZoneUrl(148, request.getPn(), request.getRn());
    }

    /**
     * Add-device URL as a plain query on the server base: op=adddev with uid, sid and devkey
     * appended as given, then the common parameters ending in '&'.
     */
    public static String getAddDeviceUrl(int uid, String sid, String devKey) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1274] >> 3 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{uid
                    , sid, devKey}, null, 10196);
            if (sword.isSupported) return (String) sword.result;
        }

        return UrlConfig.ServerPaths.base() + "op=adddev&uid=" + uid + "&sid=" + sid + "&devkey=" + devKey + "&" + getCommonParams();
    }

    /**
     * Video URL by vid as a plain query. quality defaults to MP4L when the request has none,
     * secureScreen=1 is added when screen capture is not allowed, and uid carries the device id.
     */
    public static String getUrlByVidUrl(VideoRequest request, boolean allowScreenCapture) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1280] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{request
                    , allowScreenCapture}, null, 10243);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.vidBase());
        sb.append("f=kuwo&q=&f=web&");
        sb.append(getCommonParams());
        sb.append("&type=get_url_by_vid");
        sb.append("&vid=");
        sb.append(request.getVid());

        // NumberParser.isEmptyString decides whether the request quality is usable; when it is
        // not, MP4L is sent instead.
        if (!NumberParser.isEmptyString(request.getQuality())) {
            sb.append("&quality=");
            sb.append(request.getQuality());
        } else {
            sb.append("&quality=");
            sb.append("MP4L");
        }


        // getRequestUrl calls this with false for type 8 video requests, so those requests carry
        // secureScreen=1.
        if (!allowScreenCapture) {
            sb.append("&secureScreen=1");
        }
        sb.append("&uid=");
        sb.append(DeviceUtil.getDeviceId());
        return sb.toString();
    }

    /**
     * 播放列表操作
     */
    public static String getPlaylistCmdUrl(String cmd, long rid, int plNum, int musicNum) {
        // Playlist command URL built as one concatenated string: command, user uid, device id, rid
        // and the two counts, followed by the common parameters.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1289] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{cmd
                    , rid, plNum, musicNum}, null, 10318);
            if (sword.isSupported) return (String) sword.result;
        }

        // The uid comes from the current user's info, while devid carries DeviceUtil.getDeviceId().
        int uid = UserInfoManagerHolder.getInstance().getUserInfo().getUid();
        // plNum and musicNum are sent as plnum and musicnum; the common parameters come last and
        // end in '&'.
        return UrlConfig.playlistBase() + "&cmd=" + cmd + "&uid=" + uid + "&devid="
                + DeviceUtil.getDeviceId() + "&rid="
                + rid + "&plnum=" + plNum + "&musicnum=" + musicNum + "&" + getCommonParams();
    }

    /**
     * Zone URL: zone base path, the encrypted query from buildZoneParams, then q36 taken from
     * SignHelper.getSign() rather than the getQ36() used elsewhere. Used by the tag, rank, banner,
     * recommend, paged and online request builders.
     */
    private static String buildZoneUrl(int id, int start, int count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1362] >> 4 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{id
                    , start, count}, null, 10901);
            if (sword.isSupported) return (String) sword.result;
        }

        return UrlConfig.ApiPaths.zoneBase() + buildZoneParams(id, start, count) + "&q36="
                + SignHelper.getSign();
    }


    /**
     * 检查设备是否绑定接口
     */
    public static String getCheckDeviceUrl() {
        // Device-binding check URL as a plain query: op=chkdev, the user's uid and sid, the device
        // id as devkey, and the common parameters.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1274] >> 1 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(null, null, 10194);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(UrlConfig.ServerPaths.base());
        builder.append("op=chkdev");
        builder.append("&uid=");
        // The uid comes from the user info, while the sid comes from the stored user info.
        builder.append(UserInfoManagerHolder.getInstance().getUserInfo().getUid());
        builder.append("&sid=");
        builder.append(UserInfoManagerHolder.getInstance().getUserInfo().getSid());
        builder.append("&devkey=");
        builder.append(DeviceUtil.getDeviceId());
        builder.append("&").append(getCommonParams());

        // Logged at trace level with the full URL, which includes the sid.
        Logger.trace(TAG, "IListObserver_loadComplete(mid):url " + builder.toString());
        return builder.toString();
    }

    /**
     * Album info URL: albumId from request.getId() added to buildCommonParams and encoded by
     * buildWapiParam.
     */
    private static String getMoreAlbumInfoNew(AlbumInfoRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1352] >> 1 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10818);
            if (sword.isSupported) return (String) sword.result;
        }

        String reqContent;
        JSONObject jsonObject = buildCommonParams();
        try {
            jsonObject.put("albumId", request.getId());
        } catch (Exception e) {
            Logger.e(TAG, " m:getMoreAlbumIfoNew", e);
        }
        reqContent = jsonObject.toString();
        String url = UrlConfig.ApiPaths.moreAlbumBase() + buildWapiParam(reqContent);
        Logger.info(TAG, "getMoreAlbumIfoNew:" + url);
        return url;
    }

    /**
     * Song lists by tag: tagId from the request id, plus pn and rn, in the Wdb-encoded common
     * JSON.
     */
    private static String getSongListByTagUrl(SongListTagRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1364] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10918);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.songListTagBase());
        JSONObject jsonObject = getCommonJson();
        try {
            jsonObject.put("tagId", request.getId());
            jsonObject.put("pn", request.getPn());
            jsonObject.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.e(TAG, " m:getSongListByTagUrl", e);
        }
        sb.append(buildWdbParam(jsonObject.toString()));
        String url = sb.toString();
        Logger.info(TAG, "getSongListByTagUrl:" + url);
        return url;
    }

    /**
     * Vinyl search and artist URLs. The request type picks the base path, the JSON fields depend
     * on the type, and the JSON is run through KwDecode.Kwencode and then URL-encoded into q, with
     * f and q36 placed before it.
     */
    public static String searchVinylInfo(OnlineRequest request, String keyword, int offset, int limit) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1259] >> 4 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{request
                    , keyword, offset, limit}, null, 10077);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder url = new StringBuilder();
        // A null type makes the enum switch throw NullPointerException, so the request has to
        // carry a type.
        OnlineType ot = request.getType();
        String aid = String.valueOf(request.getResourceId());
        switch (ot) {
            case VINYL_SEARCH_SINGER:
                //搜索歌手
                url.append(UrlConfig.VinylPaths.searchSinger());
                break;
            case VINYL_SEARCH_ALBUM:
                //搜索专辑
                url.append(UrlConfig.VinylPaths.searchAlbum());
                break;
            case VINYL_SEARCH_MUSIC:
                //搜索歌曲
                url.append(UrlConfig.VinylPaths.searchMusic());
                break;
            case VINYL_SEARCH_HOTWORD:
                //搜索热词
                url.append(UrlConfig.VinylPaths.searchHotword());
                break;
            case VINYL_ARTIST_LIST:
                url.append(UrlConfig.VinylPaths.artistList());
                break;
            case VINYL_ARTIST_MUSIC_LIST:
                url.append(UrlConfig.VinylPaths.artistMusicList());
                break;
            // An unsupported type only logs; the builder stays empty and the returned string
            // starts with f= and has no base path.
            default:
                Logger.d("kwtest", "\u53c2\u6570\u9519\u8bef");
                break;
        }
        JSONObject jsonObject = buildCommonParams();
        try {
            jsonObject.put("plat", "kwcm");
            jsonObject.put("accesskey", "YOUR_ACCESS_KEY");
            // Field selection: VINYL_ARTIST_LIST adds nothing beyond plat and accesskey,
            // VINYL_ARTIST_MUSIC_LIST adds aid, offset and limit, and every other type adds
            // keyword, offset and limit.
            if (ot.equals(OnlineType.VINYL_ARTIST_LIST) || ot.equals(OnlineType
                    .VINYL_ARTIST_MUSIC_LIST)) {
                if (ot.equals(OnlineType.VINYL_ARTIST_MUSIC_LIST)) {
                    jsonObject.put("aid", aid);
                    jsonObject.put("offset", offset);
                    jsonObject.put("limit", limit);
                }
            } else {
                jsonObject.put("keyword", keyword);
                jsonObject.put("offset", offset);
                jsonObject.put("limit", limit);
            }

        } catch (Exception e) {
            Logger.d(TAG, " m:searchVinylInfo" + e.getMessage());
        }
        // If URL encoding fails the Kwencode output is used unencoded; it is still appended after
        // q=.
        String encode = KwDecode.Kwencode(jsonObject.toString());
        try {
            encode = URLEncoder.encode(encode, "UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, " m:searchVinylInfo", e);
        }
        url.append("f=").append("YOUR_ACCESS_KEY")
                .append("&q36=").append(SignHelper.getSign())
                .append("&q=").append(encode);
        return url.toString();
    }

    /**
     * Cloud check URL with fixed operation flags, then uid and sid as given and the common
     * parameters. The log line includes the sid.
     */
    public static String getCloudUnCheckUrl(int uid, String sid) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1275] >> 0 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{uid
                    , sid}, null, 10201);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(UrlConfig.ServerPaths.base());
        builder.append("bigid=1&op=ucheck&fmt=mobile&client=android_car&fpay=1&compress=yes&encode=utf-8");
        builder.append("&uid=");
        builder.append(uid);
        builder.append("&sid=");
        builder.append(sid);
        builder.append("&" + getCommonParams());
        Logger.info(TAG, "getCloudUnCheckUrl: " + uid + "-" + sid + "   cloudUncheckUrl" +
                ":" + builder.toString());
        return builder.toString();
    }

    /**
     * 获取专辑的详细信息
     */
    private static String getMoreAlbumInfoUrl(AlbumIdsRequest request) {
        // Album details URL for several album ids. The ids are joined with commas (1, 2 and 3 give
        // 1,2,3) and sent as ids; an empty array leaves ids out, and a null array throws inside
        // the try, is logged, and also leaves ids out.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1356] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10851);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.moreAlbumInfoBase());
        JSONObject jsonObject = getCommonJson();
        try {

            StringBuilder sb1 = new StringBuilder();
            if (request.getIds().length > 0) {
                long[] albumIds = request.getIds();
                for (int i = 0; i < albumIds.length; i++) {
                    // The comma goes after each id except the last, so the joined text has no
                    // trailing separator.
                    if (i < albumIds.length-1) {
                        sb1.append(albumIds[i]);
                        sb1.append(",");
                    }else {
                        sb1.append(albumIds[i]);
                    }
                }
                jsonObject.put("ids", sb1.toString());
            }
        } catch (Exception e) {
            Logger.e(TAG, " m:getMoreAlbumInfoUrl", e);
        }
        sb.append(buildWdbParam(jsonObject.toString()));

        String url = sb.toString();
        Logger.info(TAG, "getMoreAlbumInfoUlr:" + url);
        return url;
    }

    /**
     * Song picture URL: getUserParamsUrl supplies the identity prefix, then type, size, rid and
     * the URL-encoded song name, artist and album follow; this query is not encrypted.
     */
    public static String getRidPicUrl(long rid, String songName, String artist, String
            album, int size) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1272] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{rid
                    , songName, artist, album, size}, null, 10182);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(getUserParamsUrl());
        sb.append("type=rid_pic&pictype=url&content=list");
        sb.append("&size=" + size);
        sb.append("&rid=" + rid);

        try {
            // Empty or null names still emit their key with an empty value.
            if (TextUtils.isEmpty(songName))
                sb.append("&songname=");
            else
                sb.append("&songname=" + URLEncoder.encode(songName, "utf-8"));
            if (TextUtils.isEmpty(artist))
                sb.append("&artist=");
            else
                sb.append("&artist=" + URLEncoder.encode(artist, "utf-8"));
            if (TextUtils.isEmpty(album))
                sb.append("&album=");
            else
                sb.append("&album=" + URLEncoder.encode(album, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = sb.toString();
        return url;
    }

    /**
     * Mobile login URL. A secret is derived from BASE_PATH, the mobile number and the time and
     * appended with type 4; appendCommonParams then adds device fields and buildHostParamUrl
     * encrypts the query onto the auth host.
     */
    public static String getMobileLoginUrl(String mobile) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1295] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(mobile, null, 10363);
            if (sword.isSupported) return (String) sword.result;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // The value hashed is the mobile number, the literal 4 matching type=4, and the
        // millisecond time; mobile 123 at time 5 gives 12345.
        String value = mobile + "4" + currentTimeMillis;

        // secret = upper(digest(upper(digest(BASE_PATH)) + upper(digest(value)))); each inner
        // digest is upper-cased before concatenation and the outer result is upper-cased again.
        String secret = DigestUtil.digest(DigestUtil.digest(BASE_PATH).toUpperCase() + DigestUtil.digest(value).toUpperCase()).toUpperCase();

        StringBuilder appender = new StringBuilder().append("mobile=");
        StringBuilder url = appender.append(mobile).append("&type=")
                .append(4)
                .append("&tm=").append(currentTimeMillis)
                .append("&secret=").append(secret);
        // The same millisecond time goes into the value and into tm, so the two stay consistent
        // within one URL.
        return buildHostParamUrl(UrlConfig.AuthPaths.url(), appendCommonParams(url).getBytes());
    }

    /**
     * Routes a user-list request to its builder by runtime type, checked in order so the first
     * matching type wins; a type not listed returns null.
     */
    private static String buildUrlFromParam(ApiRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1334] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10678);
            if (sword.isSupported) return (String) sword.result;
        }

        if (request instanceof UpdateListRequest) {
            return getUpdateListUrl((UpdateListRequest) request);
        } else if (request instanceof UserMusicListRequest) {
            return getAllUserMusicListUrl((UserMusicListRequest) request);
        } else if (request instanceof MusicListDetailRequest) {
            return getMusicListDetailUrl((MusicListDetailRequest) request);
        } else if (request instanceof FavoriteRequest) {
            return getCollectSongListUrl((FavoriteRequest) request);
        } else if (request instanceof FavoriteStateRequest) {
            return getFavoriteStateUrl((FavoriteStateRequest) request);
        }
        return null;
    }

    /**
     * Artist info URL: the artist id in the Wdb-encoded common JSON.
     */
    private static String getMoreArtistInfoUrl(ArtistInfoRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1369] >> 3 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10956);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.moreArtistBase());
        JSONObject jsonObject = getCommonJson();
        try {
            jsonObject.put("id", request.getId());
        } catch (Exception e) {
            Logger.e(TAG, " m:getMoreArtistInfoUrl", e);
        }
        sb.append(buildWdbParam(jsonObject.toString()));

        String url = sb.toString();
        Logger.info(TAG, "getMoreArtistInfoUrl:" + url);
        return url;
    }

    /**
     * rid：歌曲的id
     * br：码率
     * format：格式
     */
    public static String getSongPlayUrl(long rid
            , String format
            , String br
            , String sig
            , String priority
            , String token
            , long timestamp
            , DownloadProxy.DownType downType) {
        // Song playback or download URL. The plain parameter string is assembled here and handed
        // with the common parameters to UrlSigner.sign, whose result is returned. Missing br or
        // sig are sent as 0, token only when non-empty, and timestamp only when positive.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1267] >> 4 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{rid
                    , format, br, sig, priority, token, timestamp, downType}, null, 10141);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder value = new StringBuilder();
        // The stored temporary pay uid is a long defaulting to -1 and is narrowed to int, so a
        // missing value is sent as localUid=-1.
        int localUid = (int) ConfigManager.getLong("", "temporary_pay_uid", -1);
        value.append("type=");
        value.append(AppInfo.isSkinEnabled() ? "convert_url2_for_car" : "convert_url_with_sign");
        value.append("&br=");
        value.append(TextUtils.isEmpty(br) ? "0" : br);
        value.append("&format=");
        value.append(format);
        value.append("&sig=");
        value.append(TextUtils.isEmpty(sig) ? "0" : sig);
        value.append("&rid=");
        value.append(rid);
        value.append("&priority=");
        value.append(priority);
        value.append("&network=");
        value.append(NetworkStateUtil.getNetworkType());
        // The download type maps to mode: SONG gives download, PREFETCH gives prefetch, and
        // anything else, null included, gives play.
        if (downType == DownloadProxy.DownType.SONG) {
            value.append("&mode=download");
        } else if (downType == DownloadProxy.DownType.PREFETCH) {
            value.append("&mode=prefetch");
        } else {
            value.append("&mode=play");
        }

        value.append("&localUid=");
        value.append(localUid);

        value.append("&uid=");
        value.append(DeviceUtil.getDeviceId());
        if (!NumberParser.isEmptyString(token)) {
            value.append("&token=");
            value.append(token);
        }
        if (timestamp > 0) {
            value.append("&timestamp=");
            value.append(timestamp);
        }
        Logger.trace(TAG, "playProcess -> play -> getSongUrl Params:" + value);
        // The common parameters are not concatenated here; UrlSigner.sign receives them separately
        // alongside the value string.
        String playUrl = UrlSigner.sign(getCommonParams(), value.toString());
        return playUrl;
    }

    /**
     * Album collect URL: album id and op from the request in the Wdb-encoded common JSON.
     */
    private static String getCollectAlbumUrl(CollectAlbumRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1356] >> 7 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10856);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.collectAlbumBase());
        JSONObject jsonObject = getCommonJson();
        try {
            jsonObject.put("id", request.getId());
            jsonObject.put("op", request.getOp());
        } catch (Exception e) {
            Logger.e(TAG, " m:getCollectAlbumUrl", e);
        }
        sb.append(buildWdbParam(jsonObject.toString()));
        String url = sb.toString();
        Logger.info(TAG, "getCollectAlbumUrl:" + url);
        return url;
    }

    /**
     * Song list info URL; the request id is sent under the key pid.
     */
    private static String getMoreSongListInfoUrl(SongListInfoRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1370] >> 0 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10961);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.moreSongListBase());
        JSONObject jsonObject = getCommonJson();
        try {
            jsonObject.put("pid", request.getId());
        } catch (Exception e) {
            Logger.d(TAG, " m:getMoreSongListInfoUrl" + e.getMessage());
        }
        sb.append(buildWdbParam(jsonObject.toString()));

        String url = sb.toString();
        Logger.info(TAG, "getMoreSongListInfoUrl:" + url);
        return url;
    }

    /**
     * Sound scene list URL: base path plus the default signed payload; the request is not read
     * beyond the proxy.
     */
    private static String getSoundSceneListUrl(SoundSceneRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1383] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 11067);
            if (sword.isSupported) return (String) sword.result;
        }

        String url = UrlConfig.ApiPaths.soundSceneBase() + getDefaultWapiParams();
        Logger.info(TAG, "getSoundSceneListUrl:" + url);
        return url;
    }


    /**
     * Encrypted query-data URL: the timeStamp argument is sent as id and the request name as
     * digest, with fixed snu and apiv values, then encrypted by buildEncodedUrl.
     */
    public static String getQzDataUrl(OnlineRequest request, long timeStamp) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1294] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{request, timeStamp}, null, 10359);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("type=get_qz_data");
        sb.append("&uid=");
        sb.append(DeviceUtil.getDeviceId());
        sb.append("&id=");
        sb.append(timeStamp);
        sb.append("&snu=1&apiv=11");
        sb.append("&digest=");
        sb.append(request.getName());
        return buildEncodedUrl(sb.toString());
    }


    /**
     * Music library list URL as a plain query. start is size times page, so page 2 with size 30
     * asks for start=60 and count=30; id carries the request's resource id.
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
        stringBuilder.append(ApiUrlBuilder.getCommonParams());
        stringBuilder.append("type=");
        stringBuilder.append(request.getType().getKey());
        stringBuilder.append("&digest=");
        stringBuilder.append(request.getName());
        stringBuilder.append("&start=");
        stringBuilder.append(size * page);
        stringBuilder.append("&count=");
        stringBuilder.append(size);
        stringBuilder.append("&id=");
        stringBuilder.append(request.getResourceId());
        return stringBuilder.toString();
    }


    /**
     * Audio resource URL. The query of rid, new_minfo and the common parameters is encrypted with
     * Encryptor's two keys and ParamEncoder-encoded, a scheme separate from buildEncodedUrl's,
     * then sent after the f and q= keys on the audio base URL.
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
        sb.append("&");
        sb.append(getCommonParams());
        String text = sb.toString();
        // The plaintext bytes use the platform default charset before encryption.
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
        // Music query URL: op=query for a single id, as a plain query after the common parameters.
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
        builder.append(musicId + "");
        return builder.toString();
    }

    /**
     * 批量获取歌曲信息URL，最多取前30首
     */
    public static String getMusicBatchUrl(List<Long> mMusicIds) {
        // Batch music info URL for at most the first 30 ids. A null or empty list returns an empty
        // string with no host. Ids 7 and 8 give RID=MUSIC_7%20MUSIC_8%20 followed by
        // &rformat=json&encoding=utf8.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1278] >> 4 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(mMusicIds, null, 10229);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder builder = new StringBuilder();

        if (mMusicIds != null && mMusicIds.size() > 0) {
            builder.append(UrlConfig.getMusicInfoBaseUrl());
            builder.append(getCommonParams());
            // Math.min caps the loop, so a list of 45 ids sends only the first 30.
            int size = Math.min(mMusicIds.size(), 30);
            for (int i = 0; i < size; i++) {
                // Unboxing a null list element throws NullPointerException here, outside any try.
                long musicId = mMusicIds.get(i);
                // Only the first id carries the RID= prefix; each id, the last included, is
                // followed by %20, the encoded space separator.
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
        // Single-song info URL, the one-id form of getMusicBatchUrl without the trailing %20.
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
        // Lyric URL for a MusicLyricRequest: the song id in the Wdb-encoded common JSON. This
        // overload builds a different endpoint from the encrypted type=lyric query of getLyricUrl.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1376] >> 1 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(lyricRequest, null, 11010);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getMusicLyricUrl());
        JSONObject json = getCommonJson();
        try {
            json.put("id", lyricRequest.getId());
        } catch (Exception e) {
            Logger.e(TAG, " m:getMusicLyricUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getMusicLyricUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取歌曲详情的url
     */
    public static String getSongAlbumInfoUrl(long rid) {
        // Song and album info URL through buildBaseParams; rid fills its timeStamp slot and
        // therefore appears as &timestamp=<rid>, and the | in ptype is sent unencoded.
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
        // Artist subscribe URL. put replaces the sid that getCommonJson read from ConfigManager
        // with the holder's session id. If the user info is null, the failing call is caught after
        // id was set, so op is missing from the payload.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1382] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(subscribeArtistRequest, null, 11063);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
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
        // Favorite state URL for a song list. Types 1 and 4 identify the list by name, other types
        // by pid; sid is replaced with the current user's session id.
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
            UserInfo ui = UserInfoManager.getUserInfo();
            json.put("sid", ui.getSessionId());
            json.put("op", favoriteSongsState.getOp());
            if (favoriteSongsState.getType() == 1 || favoriteSongsState.getType() == 4) {
                json.put("name", favoriteSongsState.getName());
            } else {
                json.put("pid", favoriteSongsState.getPid());
            }
        } catch (Exception e) {
            Logger.e(TAG, " m:getFavoriteStateUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getFavoriteStateUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取歌单详情请求URL
     */
    private static String getMusicListDetailUrl(MusicListDetailRequest detailRequest) {
        // Song list detail URL. The catch block is empty, so any failure, for example missing user
        // info when reading sid, silently stops filling at that key and pn, rn and pid after it
        // are left out.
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
        // Collect status URL: type and sourceId from the request in the Wdb-encoded common JSON.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1358] >> 7 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(favoriteSongsState, null, 10872);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.MusicApi.getCollectStatusUrl());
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
        // Song list collect URL: pid and op. Also reached through buildUrlFromParam for
        // FavoriteRequest.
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
        // Recommendation data URL as a plain query with fixed currentPage 1, rn 4 and id 4681; the
        // request object contributes nothing.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1353] >> 0 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(tsRecDataListRequest, null, 10825);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder paramsBuilder = new StringBuilder(UrlConfig.Recommend.getTsRecDataListUrl()).append(getCommonParams());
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
        // Collect-status URL for a FiveOneVoice item: the item id in the Wdb-encoded common JSON.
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
        // Collect or uncollect URL for FiveOneVoice items; ids go in exactly as the request
        // returns them, together with op.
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
        // Collected FiveOneVoice list URL paged by pageNo and pageSize.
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
        // Daily discovery URL: pn and DeviceUtil.channel in the Wdb-encoded common JSON.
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
        // Song list update URL. A CHECK op sends ver 0 and no ids; any other op sends the song ids
        // joined with commas when the array is non-null and non-empty. The sid comes from
        // UserInfoManager and replaces the stored one.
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

            // The literal is the receiver of equals, so a null op takes the else branch instead of
            // throwing.
            if ("CHECK".equals(musicListUpdateRequest.getOp())) {
                json.put("ver", 0);
            } else {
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
            Logger.e(TAG, " m:getUpdateListUrl", e);
        }
        stringBuilder.append(ApiUrlBuilder.buildWdbParam(json.toString()));
        Logger.info(TAG, "getUpdateListUrl:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 获取通用json
     */
    private static JSONObject getCommonJson() {
        // Common JSON used by most Wdb builders. It is created fresh per call, so callers can add
        // or replace keys freely. A stored uid or sid of 0 is sent as an empty string: uid 0
        // becomes empty, uid 42 stays 42. devId and appUid both carry the device id.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1323] >> 1 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10586);
            if (swordProxyResult.isSupported) {
                return (JSONObject) swordProxyResult.result;
            }
        }
        JSONObject result = new JSONObject();
        String uid = ConfigManager.getString("", "login_uid", "");
        String sid = ConfigManager.getString("", "login_sid", "");

        try {
            // The comparison is on the string form, so a stored value of 00 or an empty string is
            // passed through unchanged.
            result.put("uid", "0".equals(uid) ? "" : uid);
            result.put("sid", "0".equals(sid) ? "" : sid);
            result.put("devId", DeviceUtil.getDeviceId());
            result.put("appUid", DeviceUtil.getDeviceId());
            result.put("sFrom", "acme_sdk");
            result.put("user_type", "AP");
            result.put("carSource", DeviceUtil.source);
            //车机版信息
            result.put("carModel", DeviceUtil.deviceName);
            // useHttps is present only when AppInfo.isUseHttps() is true; otherwise the key is
            // absent rather than set to 0.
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
        // Returns the current user's source type when logged in, otherwise 0; buildUrl uses it to
        // send login=1 or login=0.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1299] >> 0 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10393);
            if (swordProxyResult.isSupported) {
                return (Long) swordProxyResult.result;
            }
        }
        return UserInfoManager.isLoggedIn() ? UserInfoManager.getUserInfo().getSourceType() : 0L;
    }

    /**
     * 获取公共参数
     *
     * @return
     */
    private static String getCommonParams() {
        // Plain common parameters for the unencrypted builders and the buildEncodedUrl family.
        // Values are appended without URL encoding, and the string ends with '&', so callers
        // append their first key directly.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1252] >> 2 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10019);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        String uid = ConfigManager.getString("", "login_uid", "");
        String sid = ConfigManager.getString("", "login_sid", "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("user=").append(DeviceUtil.getDeviceId());
        stringBuilder.append("&randomcode=").append(DeviceUtil.getRandomCode());
        stringBuilder.append("&prod=").append(DeviceUtil.prodVersion);
        stringBuilder.append("&corp=").append("acme");
        stringBuilder.append("&vipver=").append(DeviceUtil.versionName);
        stringBuilder.append("&source=").append(DeviceUtil.source);
        stringBuilder.append("&packageName=").append(DeviceUtil.getPackageName());
        stringBuilder.append("&packageSign=").append(DeviceUtil.getPackageSign());
        stringBuilder.append("&q36=").append(SignHelper.getQ36());
        stringBuilder.append("&loginUid=").append(uid);
        stringBuilder.append("&loginSid=").append(sid);
        stringBuilder.append("&carModel=").append(DeviceUtil.deviceName);
        // This trailing '&' is what lets the many callers write type=, op= or username= straight
        // after the common parameters.
        stringBuilder.append("&");
        return stringBuilder.toString();
    }


    /**
     * 获取试听密钥url
     */
    private static String getTryTokenUrl(TryTokenRequest tryTokenRequest) {
        // Trial token URL on buildCommonParams. buildCommonParams already sets loginUid and
        // loginSid from ConfigManager, so the has checks keep those values and the user-info ones
        // are used only when the object lacks them, as with a proxy-supplied object. Logged-out
        // users get no tryType or rid.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1348] >> 2 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(tryTokenRequest, null, 10787);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        JSONObject json = ApiUrlBuilder.buildCommonParams();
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
        String signUrl = buildWapiParam(json.toString());
        signUrl = UrlConfig.MusicApi.getTryTokenUrl() + signUrl;
        Logger.info(TAG, "getTryTokenUrl:" + signUrl);
        return signUrl;
    }

    /**
     * 获取appid
     */
    public static String getAppIdUrl(String uid) {
        // App id URL. The query holds uid when meaningful, the random code as mac and hd, version,
        // source, a device description and the common parameters; it is encoded with
        // ParamEncoder.encodeWithKey and appended after the base URL and the plaintext byte
        // length.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1281] >> 6 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(uid, null, 10255);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // A uid that is empty, null or 0 is left out entirely.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            stringBuilder.append("&uid=");
            stringBuilder.append(uid);
        }
        stringBuilder.append("&mac=");
        stringBuilder.append(DeviceUtil.getRandomCode());
        stringBuilder.append("&hd=");
        stringBuilder.append(DeviceUtil.getRandomCode());
        stringBuilder.append("&vmac=");
        stringBuilder.append("&ver=");
        stringBuilder.append(DeviceUtil.prodVersion);
        stringBuilder.append("&src=");
        stringBuilder.append(DeviceUtil.source);
        stringBuilder.append("&dev=");
        // dev is manufacturer, model and device joined by single spaces, appended unencoded before
        // encoding of the whole query.
        stringBuilder.append(Build.MANUFACTURER);
        stringBuilder.append(" ");
        stringBuilder.append(Build.MODEL);
        stringBuilder.append(" ");
        stringBuilder.append(Build.DEVICE);
        stringBuilder.append("&carSource=").append(DeviceUtil.source);
        stringBuilder.append("&");
        stringBuilder.append(ApiUrlBuilder.getCommonParams());
        // The length is taken from the plaintext bytes, not the encoded output; a 300-byte query
        // yields base + 300& + encoded text. The uid parameter variable is reused to hold the
        // encoded string.
        byte[] data = stringBuilder.toString().getBytes();
        byte[] encoded = ParamEncoder.encodeWithKey(data, data.length, "KEY_HERE");
        uid = new String(encoded);
        String str = UrlConfig.getAppIdBaseUrl() + data.length + "&" + uid;
        Logger.verbose("appid", "url: " + str);
        return str;
    }

    /**
     * 获取带设备名参数的ar请求url
     */
    public static String getArUrl() {
        // AR URL. appendCommonParams extends the dev_name seed, so the query holds dev_name twice,
        // first the product version and later DeviceUtil.deviceName, before buildHostParamUrl
        // encrypts it after f=ar&q=.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1251] >> 3 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10012);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder(UrlConfig.ArService.getBaseUrl()).append("f=ar&q=");
        String params = appendCommonParams(new StringBuilder().append("&dev_name=").append(DeviceUtil.prodVersion));
        return buildHostParamUrl(stringBuilder.toString(), params.getBytes());
    }

    /**
     * 获取强登录配置请求URL
     */
    public static String getStrongLoginConfigUrl() {
        // Strong login config URL: appType apk or sdk from AppInfo.isApk() and the channel, added
        // to the common JSON; a failing put is ignored without a log.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1279] >> 7 & 1) > 0) {
            SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, null, 10240);
            if (swordProxyResult.isSupported) {
                return (String) swordProxyResult.result;
            }
        }
        JSONObject json = ApiUrlBuilder.getCommonJson();
        try {
            json.put("appType", AppInfo.isApk() ? "apk" : "sdk");
            json.put("channel", AppInfo.getChannelName());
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
        // Fan home URL: type=fan_Home encrypted together with the common parameters.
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
        // Music quality URL: the request ids joined with commas into ids; an empty array omits the
        // key. getRequestUrl also passes MediaQualityRequest here.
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
            if (request.getIds().length > 0) {
                long[] pid = request.getIds();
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

    /**
     * Fan list URL, encrypted. A negative pn omits both start and count, and a null uidList omits
     * issub; the uid argument goes in as id.
     */
    public static String getFanListUrl(long uid, int pn, int rn, String uidList) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1285] >> 1 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{uid, pn, rn, uidList}, null, 10282);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("type=fan_List");
        builder.append("&id=");
        builder.append(uid);
        if (pn >= 0) {
            builder.append("&start=");
            builder.append(pn);
            builder.append("&count=");
            builder.append(rn);
        }
        if (uidList != null) {
            builder.append("&issub=");
            builder.append(uidList);
        }
        return buildEncodedUrl(builder.toString());
    }


    /**
     * Config URL. The common parameters plus type=getconfig are encrypted with Encryptor.KEY,
     * Base64-encoded and appended as q on the config base URL.
     */
    public static String getConfigUrl() {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1279] >> 1 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10234);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        String sb = getCommonParams() + "type=getconfig";
        Logger.info(TAG, sb);
        // the query is encrypted and then encoded into the q parameter
        byte[] bytes = sb.getBytes();
        byte[] encrypted = Encryptor.encrypt(bytes, bytes.length, Encryptor.KEY, Encryptor.KEY_LENGTH);
        byte[] encoded = Base64Coder.encode(encrypted, encrypted.length);
        String q = new String(encoded);
        String url = UrlConfig.getConfigBaseUrl() + "f=kuwo&q=" + q;
        Logger.info(TAG, url);
        return url;
    }

    /**
     * Daily hot URL: pn and channel in the Wdb-encoded common JSON.
     */
    private static String getDailyHotMusicUrl(DailyHotMusicRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1375] >> 0 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 11001);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        StringBuilder str = new StringBuilder(UrlConfig.Music.getDailyHotUrl());
        JSONObject rt = getCommonJson();
        try {
            rt.put("pn", obj.getPn());
            rt.put("channel", DeviceUtil.channel);
        } catch (Exception e) {
            Logger.error(TAG, " m:getDailyHotMusicUrl", e);
        }
        str.append(buildWdbParam(rt.toString()));
        String sb = str.toString();
        Logger.log(TAG, "getDailyHotMusicUrl:" + sb);
        return sb;
    }


    /**
     * Pause music URL. When the user info reports the login state through getUserId, uid is
     * replaced with the source type; otherwise the stored uid from getCommonJson stays.
     */
    private static String getPauseMusicUrl(PauseMusicRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1375] >> 4 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 11005);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        StringBuilder str = new StringBuilder(UrlConfig.Playback.getPauseMusicUrl());
        JSONObject rt = getCommonJson();
        try {
            UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getUserId() == UserInfo.STATE_LOGIN) {
                rt.put("uid", userInfo.getSourceType());
            }
        } catch (Exception e) {
            Logger.error(TAG, " m:getPauseMusicUrl", e);
        }
        str.append(buildWdbParam(rt.toString()));
        String sb = str.toString();
        Logger.log(TAG, "getPauseMusicUrl:" + sb);
        return sb;
    }

    /**
     * Routes media requests to their builders by runtime type, top to bottom with the first match
     * winning; unmatched types return null. Some branches ignore the request's fields, such as FM
     * categories and all locations.
     */
    public static String getRequestUrl(MediaRequest request) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1324] >> 3 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10596);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // Because the first match wins, a class that extends two listed types is handled by the
        // earlier branch.
        if (request instanceof VideoCategoryDetailRequest) {
            return getVideoCategoryDetailUrl((VideoCategoryDetailRequest) request);
        }
        if (request instanceof SearchVideoRequest) {
            return getSearchVideoUrl((SearchVideoRequest) request);
        }
        if (request instanceof VideoOperationRequest) {
            return getVideoOperationUrl((VideoOperationRequest) request);
        }
        if (request instanceof VideoRequest) {
            // type "8" is resolved through the vid url
            return "8".equals(((VideoRequest) request).getType()) ? getUrlByVidUrl((VideoRequest) request, false) : getVideoUrl((VideoRequest) request);
        }
        if (request instanceof VideoByMusicIdRequest) {
            return getVideoByMusicIdUrl((VideoByMusicIdRequest) request);
        }
        if (request instanceof VideoRateInfoRequest) {
            return getVideoRateInfoUrl((VideoRateInfoRequest) request);
        }
        if (request instanceof FmCategoryRequest) {
            return getFmCategoryUrl();
        }
        if (request instanceof FmByCategoryRequest) {
            return getFmByCategoryUrl((FmByCategoryRequest) request);
        }
        if (request instanceof FetchAllLocationRequest) {
            return getFetchAllLocationUrl();
        }
        if (request instanceof LocationFmRequest) {
            return getFetchFmByLocationUrl((LocationFmRequest) request);
        }
        if (request instanceof SearchFmRequest) {
            return getSearchFmUrl((SearchFmRequest) request);
        }
        if (request instanceof ChannelOpPagedRequest) {
            return getChannelOpPagedUrl((ChannelOpPagedRequest) request);
        }
        if (request instanceof ChannelInfoRequest) {
            return getChannelInfoUrl((ChannelInfoRequest) request);
        }
        if (request instanceof ChannelOpRequest) {
            return getChannelOpUrl((ChannelOpRequest) request);
        }
        if (request instanceof MediaQualityRequest) {
            return getMusicQualityUrl((MediaQualityRequest) request);
        }
        if (request instanceof UserWebRequest) {
            return getUserWebUrl((UserWebRequest) request);
        }
        return null;
    }

    /**
     * Daily music URL made of the common JSON alone.
     */
    private static String getDailyMusicUrl(DailyMusicRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1372] >> 4 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 10981);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        StringBuilder str = new StringBuilder(UrlConfig.Music.getDailyUrl());
        JSONObject rt = getCommonJson();
        str.append(buildWdbParam(rt.toString()));
        String sb = str.toString();
        Logger.log(TAG, "getDailyMusicUrl:" + sb);
        return sb;
    }

    /**
     * Hot music URL with one-based pages: pn 0 and rn 20 give page=1&pageSize=20.
     */
    public static String getHotUrl(int pn, int rn) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1303] >> 7 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{pn, rn}, null, 10432);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        int pn1 = pn + 1;
        String url = UrlConfig.Music.getHotUrl();
        return new StringBuilder(url).append("type=hot").append("&").append(getCommonParams()).append("page=" + pn1).append("&pageSize=" + rn).toString();
    }

    /**
     * Main dispatcher for BaseRequest types: the first matching instanceof decides the builder,
     * and an unmatched type returns null.
     */
    public static String getUrl(BaseRequest request) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1335] >> 2 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10683);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        if (request instanceof HotKeyRequest) {
            return getHotKeyUrl((HotKeyRequest) request);
        }
        if (request instanceof SimilarSongRequest) {
            return getSimilarSongUrl((SimilarSongRequest) request);
        }
        if (request instanceof RecommendAndHotSongListRequest) {
            return getRecommendAndHotSongListUrl((RecommendAndHotSongListRequest) request);
        }
        if (request instanceof CategoriesRequest) {
            return getCategoriesMusicUrl((CategoriesRequest) request);
        }
        if (request instanceof ArtistsRequest) {
            return getAritsUrl((ArtistsRequest) request);
        }
        if (request instanceof BillboardMusicRequest) {
            return getBillboardMusicUrl((BillboardMusicRequest) request);
        }
        if (request instanceof BillboardListRequest) {
            return getBillboardListUrl((BillboardListRequest) request);
        }
        if (request instanceof RadioListRequest) {
            return getRadioListUrl((RadioListRequest) request);
        }
        if (request instanceof RadioMusicListRequest) {
            return getRadioMusicListUrl((RadioMusicListRequest) request);
        }
        if (request instanceof LikeRadioRequest) {
            return getLikeRadioMusicListUrl((LikeRadioRequest) request);
        }
        if (request instanceof ArtistAlbumRequest) {
            return getArtistAlbumUrl((ArtistAlbumRequest) request);
        }
        if (request instanceof AlbumMusicRequest) {
            return getAlbumMusicUrl((AlbumMusicRequest) request);
        }
        if (request instanceof ArtistMusicRequest) {
            return getArtistMusicUrl((ArtistMusicRequest) request);
        }
        if (request instanceof SearchSongListRequest) {
            return getSearchSongListByKeyUrl((SearchSongListRequest) request);
        }
        if (request instanceof FetchMusicBySongListIdRequest) {
            return getFetchMusicBySongListIdUrl((FetchMusicBySongListIdRequest) request);
        }
        if (request instanceof SearchMusicRequest) {
            return buildSearchMusicUrl((SearchMusicRequest) request);
        }
        if (request instanceof SearchAccurateRequest) {
            return buildSearchAccurateUrl((SearchAccurateRequest) request);
        }
        if (request instanceof SearchAlbumRequest) {
            return getSearchAlbumByKeyUrl((SearchAlbumRequest) request);
        }
        if (request instanceof SearchArtistRequest) {
            return getSearchArtistByKeyUrl((SearchArtistRequest) request);
        }
        if (request instanceof SearchRadioRequest) {
            return getSearchRadioByKeyUrl((SearchRadioRequest) request);
        }
        if (request instanceof MusicLyricRequest) {
            return getMusicLyricUrl((MusicLyricRequest) request);
        }
        if (request instanceof PauseMusicRequest) {
            return getPauseMusicUrl((PauseMusicRequest) request);
        }
        if (request instanceof DailyMusicRequest) {
            return getDailyMusicUrl((DailyMusicRequest) request);
        }
        if (request instanceof VipZoneCategoryRequest) {
            return getVipZoneCategoryUrl((VipZoneCategoryRequest) request);
        }
        if (request instanceof VipSongListRequest) {
            return getVipSongListUrl((VipSongListRequest) request);
        }
        if (request instanceof SearchTipsRequest) {
            return getSearchTipsUrl((SearchTipsRequest) request);
        }
        if (request instanceof MoreSongListInfoRequest) {
            return getMoreSongListInfoUrl((MoreSongListInfoRequest) request);
        }
        if (request instanceof MoreArtistInfoRequest) {
            return getMoreArtistInfoUrl((MoreArtistInfoRequest) request);
        }
        if (request instanceof MusicQualityRequest) {
            return getMusicQualityUrl((MusicQualityRequest) request);
        }
        // This branch heads an if/else-if/else chain, so a SignedTagListRequest with an empty
        // HttpSigner sign skips every later check and the method returns null.
        if (request instanceof SignedTagListRequest) {
            // HttpSigner.getSign() is read twice; its value is used as the appId of the signed tag
            // list.
            if (!TextUtils.isEmpty(HttpSigner.getSign())) {
                return getSignedTagListUrl(HttpSigner.getSign(), request.getPn(), request.getRn());
            }
        } else if (request instanceof SceneRequest) {
            return getSceneUrl((SceneRequest) request);
        } else {
            if (request instanceof HolidayRequest) {
                return getHolidayRequestUrl(((HolidayRequest) request).getId());
            }
            if (request instanceof MusicInfoRequest) {
                return getMusicInfoUrl(((MusicInfoRequest) request).getMusicId());
            }
            if (request instanceof AlbumIdByMusicIdRequest) {
                return getAlbumIdByMusicIdUrl(((AlbumIdByMusicIdRequest) request).getMusicId());
            }
            if (request instanceof FetchNewMusicRequest) {
                return getFetchNewMusicUrl((FetchNewMusicRequest) request);
            }
            // ParamRequest goes through buildUrlFromParam, which dispatches again on the user-list
            // types.
            if (request instanceof ParamRequest) {
                return buildUrlFromParam((ParamRequest) request);
            }
            if (request instanceof SongListByTagRequest) {
                return getSongListByTagUrl((SongListByTagRequest) request);
            }
            if (request instanceof CarRecInfoRequest) {
                return getCarRecInfoUrl((CarRecInfoRequest) request);
            }
            if (request instanceof CollectInfoRequest) {
                return getCollectStatusUrl((CollectInfoRequest) request);
            }
            if (request instanceof AllBandListRequest) {
                return getAllBandListUrl((AllBandListRequest) request);
            }
            if (request instanceof BandListInfoRequest) {
                return getBandListInfoUrl((BandListInfoRequest) request);
            }
            if (request instanceof RecommendListRequest) {
                return getRecommendListUrl((RecommendListRequest) request);
            }
            if (request instanceof BannerListRequest) {
                return getBannerListUrl((BannerListRequest) request);
            }
            if (request instanceof RankListRequest) {
                return getRankListUrl((RankListRequest) request);
            }
            if (request instanceof TagListRequest) {
                return getTagListUrl((TagListRequest) request);
            }
            if (request instanceof PagedRequest) {
                return getPagedUrl((PagedRequest) request);
            }
            if (request instanceof PurchasedListRequest) {
                return getPurchasedListUrl((PurchasedListRequest) request);
            }
            if (request instanceof HotKeyAssociationRequest) {
                return getHotKeyAssociationUrl((HotKeyAssociationRequest) request);
            }
            if (request instanceof HomeClassifyListRequest) {
                return getHomeClassifyListUrl((HomeClassifyListRequest) request);
            }
            if (request instanceof ClassifyArtistListRequest) {
                return getClassifyArtistListUrl((ClassifyArtistListRequest) request);
            }
            if (request instanceof SubscribeArtistRequest) {
                return getSubscribeArtistUrl((SubscribeArtistRequest) request);
            }
            if (request instanceof CollectSongListRequest) {
                return getCollectSongListUrl((CollectSongListRequest) request);
            }
            if (request instanceof CollectAlbumRequest) {
                return getCollectAlbumUrl((CollectAlbumRequest) request);
            }
            if (request instanceof SoundSceneListRequest) {
                return getSoundSceneListUrl((SoundSceneListRequest) request);
            }
            if (request instanceof DailyNewMusicRequest) {
                return getDailyNewMusicUrl((DailyNewMusicRequest) request);
            }
            if (request instanceof DailyDiscoveryMusicRequest) {
                return getDailyDiscoveryMusicUrl((DailyDiscoveryMusicRequest) request);
            }
            if (request instanceof DailyHotMusicRequest) {
                return getDailyHotMusicUrl((DailyHotMusicRequest) request);
            }
            if (request instanceof DailyReviewMusicRequest) {
                return getDailyReviewMusicUrl((DailyReviewMusicRequest) request);
            }
            if (request instanceof MoreAlbumInfoRequest) {
                return getMoreAlbumInfoUrl((MoreAlbumInfoRequest) request);
            }
            if (request instanceof ZoneTagRequest) {
                return getZoneInfoByTagIdUrl((ZoneTagRequest) request);
            }
            if (request instanceof FiveOneVoiceAlbumRequest) {
                return getFiveOneVoiceAlbumUrl((FiveOneVoiceAlbumRequest) request);
            }
            if (request instanceof FiveOneVoiceMusicRequest) {
                return getFiveOneVoiceMusicUrl((FiveOneVoiceMusicRequest) request);
            }
            if (request instanceof CollectFiveOneVoiceMusicRequest) {
                return getCollectFiveOneVoiceMusicUrl((CollectFiveOneVoiceMusicRequest) request);
            }
            if (request instanceof CollectFiveOneVoiceMusicStatusRequest) {
                return getCollectFiveOneVoiceMusicStatusUrl((CollectFiveOneVoiceMusicStatusRequest) request);
            }
            if (request instanceof CollectedFiveOneVoiceMusicRequest) {
                return getCollectedFiveOneVoiceMusicUrl((CollectedFiveOneVoiceMusicRequest) request);
            }
            if (request instanceof AlbumPayInfoRequest) {
                return getAlbumPayInfoUrl((AlbumPayInfoRequest) request);
            }
            if (request instanceof RecommendDigitalAlbumRequest) {
                return getRecommendDigitalAlbumUrl((RecommendDigitalAlbumRequest) request);
            }
            if (request instanceof TSRecDataListRequest) {
                return getTSRecDataListUrl((TSRecDataListRequest) request);
            }
            if (request instanceof AllPayAlbumRequest) {
                return getAllPayAlbum((AllPayAlbumRequest) request);
            }
            if (request instanceof MoreAlbumInfoNewRequest) {
                return getMoreAlbumInfoNew((MoreAlbumInfoNewRequest) request);
            }
            if (request instanceof PaySwitchInfoRequest) {
                return getPaySwitchInfoUrl((PaySwitchInfoRequest) request);
            }
            if (request instanceof PaySwitchTryInfoRequest) {
                return getPaySwitchTryInfoUrl((PaySwitchTryInfoRequest) request);
            }
            if (request instanceof PaySwitchPayBarInfoRequest) {
                return getPaySwitchPayBarInfoUrl((PaySwitchPayBarInfoRequest) request);
            }
            if (request instanceof TryTokenRequest) {
                return getTryTokenUrl((TryTokenRequest) request);
            }
            if (request instanceof HiResZoneRequest) {
                return getHiResZoneUrl((HiResZoneRequest) request);
            }
            if (request instanceof SearchDirectRequest) {
                return getSearchDirectUrl((SearchDirectRequest) request);
            }
            if (request instanceof VoiceTipInfoRequest) {
                return getVoiceTipInfoUrl((VoiceTipInfoRequest) request);
            }
            if (request instanceof PersonalRecConfigRequest) {
                return getPersonalRecConfigUrl((PersonalRecConfigRequest) request);
            }
            if (request instanceof YoungModeIndexRequest) {
                return buildYoungModeIndexUrl((YoungModeIndexRequest) request);
            }
            if (request instanceof YoungModeCategoryRequest) {
                return buildYoungModeClassifyUrl((YoungModeCategoryRequest) request);
            }
            if (request instanceof YoungModeClassifyRequest) {
                return getYoungModeClassifyUrl((YoungModeClassifyRequest) request);
            }
            if (request instanceof YoungModeRankRequest) {
                return getYoungModeRankUrl((YoungModeRankRequest) request);
            }
            if (request instanceof YoungModeListRequest) {
                return buildYoungModeListUrl((YoungModeListRequest) request);
            }
            if (request instanceof VipInfoV2Request) {
                return getVipInfoUrlV2((VipInfoV2Request) request);
            }
            if (request instanceof StrongLoginConfigRequest) {
                return getStrongLoginConfigUrl();
            }
            if (request instanceof FetchMusicByPidRequest) {
                return getFetchMusicByPidUrl((FetchMusicByPidRequest) request);
            }
            if (request instanceof FetchMusicByBillBoardIdRequest) {
                return getFetchMusicByByBillBoardIdUrl((FetchMusicByBillBoardIdRequest) request);
            }
            // CommonParamsRequest unpacks its user id and source string into getCommonParamsUrl.
            if (request instanceof CommonParamsRequest) {
                return getCommonParamsUrl(((CommonParamsRequest) request).getUserId(), ((CommonParamsRequest) request).getFromSrc());
            }
        }
        return null;
    }

    /**
     * Appends the device and login fields to the given builder and returns its text. The builder
     * is modified in place, so a caller reusing it after the call sees the added fields.
     */
    public static String appendCommonParams(StringBuilder sb) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1292] >> 4 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(sb, null, 10341);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        String loginUid = ConfigManager.getString("", "login_uid", "");
        String loginSid = ConfigManager.getString("", "login_sid", "");
        sb.append("&src=");
        sb.append(DeviceUtil.source);
        sb.append("&packageName=");
        sb.append(DeviceUtil.getPackageName());
        sb.append("&packageSign=");
        sb.append(DeviceUtil.getPackageSign());
        sb.append("&version=");
        sb.append(DeviceUtil.version);
        sb.append("&dev_id=");
        // An empty or null device id is sent as dev_id=0.
        String devId = DeviceUtil.getDeviceId();
        if (!TextUtils.isEmpty(devId)) {
            sb.append(devId);
        } else {
            sb.append("0");
        }
        sb.append("&dev_name=");
        sb.append(DeviceUtil.deviceName);
        sb.append("&devType=");
        // devType is Build.MODEL with spaces removed: a model named Car Unit X becomes CarUnitX.
        String deviceType = Build.MODEL;
        if (deviceType.contains(" ")) {
            sb.append(deviceType.replaceAll(" ", "").trim());
        } else {
            sb.append(deviceType);
        }
        sb.append("&sx=");
        sb.append(DeviceUtil.getSx());
        sb.append("&from=android");
        sb.append("&devResolution=");
        sb.append(DeviceUtil.screenWidth);
        sb.append("*");
        sb.append(DeviceUtil.screenHeight);
        sb.append("&q36=");
        sb.append(SignHelper.getQ36());
        sb.append("&carSource=");
        sb.append(DeviceUtil.source);
        sb.append("&loginUid=");
        sb.append(loginUid);
        sb.append("&loginSid=");
        sb.append(loginSid);
        sb.append("&user=");
        sb.append(DeviceUtil.getDeviceId());
        return sb.toString();
    }


    /**
     * Daily new music URL: pn and channel, Wdb-encoded.
     */
    private static String getDailyNewMusicUrl(DailyNewMusicRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1373] >> 0 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 10985);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        StringBuilder str = new StringBuilder(UrlConfig.Music.getDailyNewUrl());
        JSONObject rt = getCommonJson();
        try {
            rt.put("pn", obj.getPn());
            rt.put("channel", DeviceUtil.channel);
        } catch (Exception e) {
            Logger.error(TAG, " m:getDailyNewMusicUrl", e);
        }
        str.append(buildWdbParam(rt.toString()));
        String sb = str.toString();
        Logger.log(TAG, "getDailyNewMusicUrl:" + sb);
        return sb;
    }


    /**
     * Pay switch info URL: buildCommonParams alone, Wapi-encoded.
     */
    private static String getPaySwitchInfoUrl(PaySwitchInfoRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1350] >> 5 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 10806);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        JSONObject buildCommonParams = buildCommonParams();
        String param = buildCommonParams.toString();
        String url = new StringBuilder(UrlConfig.PaySwitch.getInfoUrl()).append(buildWapiParam(param)).toString();
        Logger.log(TAG, "getPaySwitchInfoUrl:" + url);
        return url;
    }


    /**
     * Song lists by user id as a plain query; the cid argument is sent as uid.
     */
    public static String getPidByUidUrl(long cid, int count, int start) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1306] >> 2 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{cid, count, start}, null, 10451);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        String url = UrlConfig.getWebBaseUrl();
        return new StringBuilder(url).append(getCommonParams()).append("f=web&type=get_pid_by_uid").append("&uid=").append(cid).append("&count=").append(count).append("&start=").append(start).toString();
    }


    /**
     * Pay-style base parameters returned as a StringBuilder for further appending. other is
     * inserted raw and so must start with '&'; timeStamp follows it; accttype=1 is added when
     * there is no current user or its source type is zero or less; uid and sid come from
     * ConfigManager.
     */
    public static StringBuilder buildBaseParams(String other, long timeStamp) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1261] >> 5 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{other, timeStamp}, null, 10094);
                if (result.isSupported) {
                    return (StringBuilder) result.result;
                }
            }
        }
        StringBuilder url = new StringBuilder();
        String loginUid = ConfigManager.getString("", "login_uid", "");
        String loginSid = ConfigManager.getString("", "login_sid", "");
        UserInfo userInfo = UserInfoManager.getCurrentUser();
        // Starts from getBaseUrlWithTimestamp(false): the pay base URL and common parameters,
        // without a client timestamp.
        url.append(getBaseUrlWithTimestamp(false));
        url.append("&ver=");
        url.append(DeviceUtil.version);
        url.append("&src=");
        url.append(DeviceUtil.source);
        url.append("&carSource=");
        url.append(DeviceUtil.source);
        url.append(other);
        url.append("&timestamp=");
        url.append(timeStamp);
        if (userInfo == null || userInfo.getSourceType() <= 0) {
            url.append("&accttype=1");
        }
        url.append("&uid=");
        url.append(loginUid);
        url.append("&sid=");
        url.append(loginSid);
        return url;
    }


    /**
     * Daily review URL: pn and channel, Wdb-encoded.
     */
    private static String getDailyReviewMusicUrl(DailyReviewMusicRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1374] >> 4 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 10997);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        StringBuilder str = new StringBuilder(UrlConfig.Music.getDailyReviewUrl());
        JSONObject rt = getCommonJson();
        try {
            rt.put("pn", obj.getPn());
            rt.put("channel", DeviceUtil.channel);
        } catch (Exception e) {
            Logger.error(TAG, " m:getDailyReviewMusicUrl", e);
        }
        str.append(buildWdbParam(rt.toString()));
        String sb = str.toString();
        Logger.log(TAG, "getDailyReviewMusicUrl:" + sb);
        return sb;
    }

    /**
     * Pay bar info URL: position from the request added to buildCommonParams, Wapi-encoded.
     */
    private static String getPaySwitchPayBarInfoUrl(PaySwitchPayBarInfoRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1351] >> 2 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 10811);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        JSONObject buildCommonParams = buildCommonParams();
        try {
            buildCommonParams.put("position", obj.getPosition());
        } catch (Exception e) {
            Logger.error(TAG, " m:getPaySwitchPayBarInfoUrl", e);
        }
        String param = buildCommonParams.toString();
        String url = new StringBuilder(UrlConfig.PaySwitch.getPayBarUrl()).append(buildWapiParam(param)).toString();
        Logger.log(TAG, "getPaySwitchPayInfoUrl:" + url);
        return url;
    }
	/**
	 * Returns UrlConfig.getHost() unless the proxy supplies a value.
	 */
	public static String getBaseHost()
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1250] >> 7 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10008);
			if (result.isSupported)
				return (String) result.result;
		}
		return UrlConfig.getHost();
	}

	/**
	 * Encrypts the raw parameter bytes with crypto.DesCipher and PARAM_KEY, Base64-encodes the
	 * result and appends it to host unchanged, so host has to end with whatever the endpoint
	 * expects before the payload, such as f=ar&q= in getArUrl.
	 */
	public static String buildHostParamUrl(String host, byte[] params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1296] >> 4 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{ host, params }, null, 10373);
			if (result.isSupported)
				return (String) result.result;
		}
		byte[] b64 = crypto.DesCipher.encryptWithKey(params, crypto.DesCipher.PARAM_KEY);
		String param = new String(crypto.Base64Coder.encode(b64, b64.length));
		Logger.info(TAG, "host + b64Params: " + host + param);
		return host + param;
	}

	/**
	 * 拼接车机账号及设备信息的url
	 */
	public static String getPayCenterUrl()
	{
		// Pay center URL as a plain query from CarAccount fields and device data. Free-text values
		// such as app id, user name, device model, device id, channel and car source are
		// URL-encoded; numeric ids, IP and OS version are appended as they are. The OS flag is
		// empty unless DeviceUtil reports that OS.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1394] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 11159);
			if (result.isSupported)
				return (String) result.result;
		}
		return new StringBuilder(UrlConfig.payUrls.getPayCenterHost()).append(getCommonParams()).append("appId=")
				.append(EncodeUtils.urlEncode(cn.zenrevik.unkeep.base.http.HttpAppConfig.getAppId(), "UTF-8")).append("&uname=")
				.append(EncodeUtils.urlEncode(account.CarAccount.getUserName(), "UTF-8")).append("&appuid=").append(account.CarAccount.getAppUid())
				.append("&time=").append(System.currentTimeMillis()).append("&uid=").append(account.CarAccount.getUid())
				.append("&cid=").append(account.CarAccount.getCid()).append("&sid=").append(account.CarAccount.getSid())
				.append("&platform=car").append("&deviceModel=").append(EncodeUtils.urlEncode(account.CarAccount.getDeviceModel(), "UTF-8"))
				.append("&osVersion=").append(Build.VERSION.RELEASE).append("&appType=").append(AppInfo.isApk() ? "apk" : "sdk")
				.append("&devId=").append(EncodeUtils.urlEncode(DeviceUtil.getDeviceId(), "UTF-8"))
				.append("&ip=").append(account.CarAccount.getIp()).append("&version=").append(DeviceUtil.versionName)
				.append("&channel=").append(EncodeUtils.urlEncode(AppInfo.getChannelName(), "UTF-8"))
				.append("&carSource=").append(EncodeUtils.urlEncode(DeviceUtil.carSource, "UTF-8"))
				.append("&harmonyOS=").append(DeviceUtil.isHarmonyOs() ? "HarmonyOS" : "")
				.append("&harmonyOSV=").append(DeviceUtil.getHarmonyOsVersion())
				.toString();
	}

	/**
	 * Video play URL: mvId and rate in the Wdb-encoded common JSON.
	 */
	private static String getVideoUrl(video.VideoUrlParam params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1321] >> 0 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10569);
			if (result.isSupported)
				return (String) result.result;
		}
		JSONObject j = getCommonJson();
		try {
			j.put("mvId", params.getMvId());
			j.put("rate", params.getRate());
		} catch (Exception e) {
			Logger.warn(TAG, "getVideoUrl exception " + e.getMessage());
		}
		return UrlConfig.videoUrls.getPlayHost() + buildWdbParam(j.toString());
	}

	/**
	 * Video operation URL: op, id and mv from the params.
	 */
	private static String getVideoOperationUrl(video.VideoOperationParam params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1319] >> 3 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10556);
			if (result.isSupported)
				return (String) result.result;
		}
		JSONObject j = getCommonJson();
		try {
			j.put("op", params.getOp());
			j.put("id", params.getId());
			j.put("mv", params.getMv());
		} catch (Exception e) {
			Logger.warn(TAG, "getVideoOperationUrl exception " + e.getMessage());
		}
		return UrlConfig.videoUrls.getOperationHost() + buildWdbParam(j.toString());
	}

	/**
	 * Video category detail URL; firstId and secondId are sent only when positive, so a 0 id
	 * leaves its key out.
	 */
	private static String getVideoCategoryDetailUrl(video.VideoCategoryParam params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1322] >> 0 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10577);
			if (result.isSupported)
				return (String) result.result;
		}
		JSONObject j = getCommonJson();
		try {
			long firstId = params.getFirstId();
			if (firstId > 0)
				j.put("firstId", firstId);
			long secondId = params.getSecondId();
			if (secondId > 0)
				j.put("secondId", secondId);
		} catch (Exception e) {
			Logger.warn(TAG, "getVideoCategoryDetailUrl exception " + e.getMessage());
		}
		return UrlConfig.videoUrls.getCategoryDetailHost() + buildWdbParam(j.toString());
	}

	/**
	 * Video rate info URL; mvId is included only when positive.
	 */
	private static String getVideoRateInfoUrl(video.VideoRateInfoParam params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1390] >> 2 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 11123);
			if (result.isSupported)
				return (String) result.result;
		}
		JSONObject j = getCommonJson();
		long mvId = params.getMvId();
		if (mvId > 0) {
			try {
				j.put("mvId", mvId);
			} catch (Exception e) {
				Logger.info(TAG, "getVideoRateInfoUrl exception :" + e.getMessage());
			}
		}
		Logger.info(TAG, "getVideoRateInfoUrl:" + j.toString());
		return UrlConfig.videoUrls.getRateInfoHost() + buildWdbParam(j.toString());
	}

	/**
	 * Videos for a song: the music id goes in as mid, only when positive.
	 */
	private static String getVideoByMusicIdUrl(video.VideoByMusicIdParam params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1389] >> 5 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 11118);
			if (result.isSupported)
				return (String) result.result;
		}
		JSONObject j = getCommonJson();
		long musicId = params.getMusicId();
		if (musicId > 0) {
			try {
				j.put("mid", musicId);
			} catch (Exception e) {
				Logger.info(TAG, "getVideoByMusicIdUrl exception :" + e.getMessage());
			}
		}
		Logger.info(TAG, "getVideoByMusicIdUrl:" + j.toString());
		return UrlConfig.videoUrls.getByMusicIdHost() + buildWdbParam(j.toString());
	}

	/**
	 * 用户中心，拼接用户id和sid
	 */
	public static String buildUidSidUrl(int uid, String sid)
	{
		// User-center URL: uid and sid, extended by appendCommonParams and encrypted by
		// buildHostParamUrl onto the uid/sid host.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1290] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{ uid, sid }, null, 10327);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder url = new StringBuilder();
		url.append("uid=").append(uid).append("&sid=").append(sid);
		return buildHostParamUrl(UrlConfig.loginUrls.getUidSidHost(), appendCommonParams(url).getBytes());
	}

	/**
	 * 构造请求url
	 */
	private static String buildEncodedUrl(String params)
	{
		// Encrypted query URL. The common parameters are prepended, the text is encrypted with
		// QUERY_KEY, Base64-encoded and placed after the f and q= keys on UrlConfig.getBaseUrl().
		// For type=clog the plaintext reads user=...&carModel=...&type=clog.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1266] >> 1 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10130);
			if (result.isSupported)
				return (String) result.result;
		}
		params = getCommonParams() + params;
		Logger.info(TAG, "url params: " + params);
		// The plaintext bytes use the platform default charset.
		byte[] src = params.getBytes();
		byte[] dst = crypto.DesCipher.encrypt(src, src.length, crypto.DesCipher.QUERY_KEY, crypto.DesCipher.QUERY_KEY_LEN);
		String param = new String(crypto.Base64Coder.encode(dst, dst.length));
		StringBuilder url = new StringBuilder().append(UrlConfig.getBaseUrl()).append("f=kuwo").append("&q=").append(param);
		Logger.debug(TAG, url.toString());
		return url.toString();
	}

	/**
	 * 构造加uid的请求url
	 */
	private static String buildEncodedUidUrl(String params)
	{
		// Like buildEncodedUrl but on the uid base URL, with uid=<device id>& placed before the
		// common parameters when AppInfo.shouldSendUid() is true; getQukuUrl uses it for
		// PERSONAL_RECOMMEND.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1266] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10135);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder urlBuilder = new StringBuilder();
		String common = getCommonParams();
		if (AppInfo.shouldSendUid()) {
			urlBuilder.append("uid=").append(DeviceUtil.getDeviceId()).append("&");
		}
		urlBuilder.append(common).append(params);
		byte[] src = urlBuilder.toString().getBytes();
		byte[] dst = crypto.DesCipher.encrypt(src, src.length, crypto.DesCipher.QUERY_KEY, crypto.DesCipher.QUERY_KEY_LEN);
		String param = new String(crypto.Base64Coder.encode(dst, dst.length));
		StringBuilder url = new StringBuilder().append(UrlConfig.getUidBaseUrl()).append("f=kuwo").append("&q=").append(param);
		return url.toString();
	}

	/**
	 * Like buildEncodedUrl but on the sublist base URL; getQukuUrl uses it for LIBRARY_SUBLIST and
	 * FREE_LOSSLESS_LIST.
	 */
	private static String buildRawEncodedUrl(String params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1288] >> 4 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10309);
			if (result.isSupported)
				return (String) result.result;
		}
		params = getCommonParams() + params;
		Logger.verbose(TAG, params);
		byte[] src = params.getBytes();
		byte[] dst = crypto.DesCipher.encrypt(src, src.length, crypto.DesCipher.QUERY_KEY, crypto.DesCipher.QUERY_KEY_LEN);
		String param = new String(crypto.Base64Coder.encode(dst, dst.length));
		StringBuilder url = new StringBuilder().append(UrlConfig.getSublistBaseUrl()).append("f=kuwo").append("&q=").append(param);
		Logger.info(TAG, url.toString());
		return url.toString();
	}

	/**
	 * 获取曲库数据请求url
	 */
	public static String getQukuUrl(OnlineType type, long id, int start, int count, String key, String digest, String extra,
			int order, long bangId)
	{
		// Music library query for an OnlineType. Type-specific keys come first, then start and
		// count, digest, shared flags and kset, and the plaintext goes to one of three encrypting
		// builders chosen by type.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1285] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{ type, id, start, count, key, digest, extra, order, bangId },
					null, 10287);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder builder = new StringBuilder();
		builder.append("type=");
		builder.append(type.getKey());
		// A null type throws NullPointerException in the enum switch.
		switch (type) {
			case PERSONAL_RECOMMEND:
				builder.append("&noautoplay=1");
				builder.append("&hasrecgd=2");
				builder.append("&uid=");
				builder.append(DeviceUtil.getDeviceId());
				break;
			case RECOMMEND:
				// resHttps was fixed at class load from the debug flag, so this key does not
				// follow later debug-mode changes.
				if (resHttps)
					builder.append("&usehttps=1");
				builder.append("&apiv=6");
				builder.append("&noautoplay=1");
				builder.append("&uid=");
				builder.append(DeviceUtil.getDeviceId());
				builder.append("&noautoplay=1&kset=nandroid");
				builder.append("&snu=1");
				builder.append("&remove_square=2");
				builder.append("&hasgamead=1");
				builder.append("&focus16x9=1");
				builder.append("&zj=1");
				builder.append("&net_type=" + NetworkStateUtil.getNetworkType());
				builder.append("&devicetype=");
				builder.append(Build.DEVICE);
				break;
			case MUSIC_LIBRARY:
				builder.append("&uid=");
				builder.append(DeviceUtil.getDeviceId());
				builder.append("&hasring=1&pcv=v1");
				break;
			case LIBRARY_ARTIST_ALBUM_LIST:
				builder.append("&artist_id=");
				builder.append(id);
				break;
			// Sublist and free lossless lists share this case. order is sent only when positive,
			// and bangid only when digest is exactly 2 and bangId is positive; digest 2 with
			// bangId 0 sends no bangid.
			case LIBRARY_SUBLIST:
			case FREE_LOSSLESS_LIST:
				builder.append("&showtype=1");
				builder.append("&id=");
				builder.append(id);
				if (order > 0) {
					builder.append("&order=");
					builder.append(order);
				}
				if ("2".equals(digest) && bangId > 0) {
					builder.append("&bangid=");
					builder.append(bangId);
				}
				// Only these two types get use_https_img; LIBRARY_TEMPLATE_AREA below has the same
				// fields without it.
				if (AppInfo.useHttpsImage())
					builder.append("&use_https_img=1");
				break;
			case LIBRARY_TEMPLATE_AREA:
				builder.append("&showtype=1");
				builder.append("&id=");
				builder.append(id);
				if (order > 0) {
					builder.append("&order=");
					builder.append(order);
				}
				if ("2".equals(digest) && bangId > 0) {
					builder.append("&bangid=");
					builder.append(bangId);
				}
				break;
			case PANCONTENT_SUBLIST:
				builder.append("&id=");
				builder.append(id);
				break;
			// Artist music lists send id, key as given and a fixed order of 3, and skip digest
			// further down.
			case LIBRARY_ARTIST_MUSIC_LIST:
				builder.append("&id=");
				builder.append(id);
				builder.append("&key=");
				builder.append(key);
				builder.append("&order=");
				builder.append(3);
				break;
			default:
				break;
		}
		// A negative start omits both start and count.
		if (start >= 0) {
			builder.append("&start=");
			builder.append(start);
			builder.append("&count=");
			builder.append(count);
		}
		// digest is added unless the type is LIBRARY_ARTIST_MUSIC_LIST or digest is empty or null.
		if (OnlineType.LIBRARY_ARTIST_MUSIC_LIST != type && !TextUtils.isEmpty(digest)) {
			builder.append("&digest=");
			builder.append(digest);
		}
		builder.append("&hasmv=1");
		builder.append("&hasinner=1");
		// Non-recommend types get kset=pad except when digest is 32; the two recommend types get
		// kset=nandroid plus a set of flags.
		if (OnlineType.RECOMMEND != type && OnlineType.PERSONAL_RECOMMEND != type) {
			if (!"32".equals(digest))
				builder.append("&kset=pad");
		} else {
			builder.append("&kset=nandroid");
			builder.append("&hasad=1");
			builder.append("&hsy=1");
			builder.append("&isnew=2");
			builder.append("&newcate=1");
			builder.append("&supportfan=1");
			builder.append("&isg=1");
		}
		// hasad, hsy, isnew and newcate are added for these five types; for the two recommend
		// types they therefore appear twice in the query, once from the block above.
		if (OnlineType.PERSONAL_RECOMMEND == type || OnlineType.RECOMMEND == type || OnlineType.MUSIC_LIBRARY == type
				|| OnlineType.LIBRARY_SUBLIST == type || type == OnlineType.FREE_LOSSLESS_LIST) {
			builder.append("&hasad=1");
			builder.append("&hsy=1");
			builder.append("&isnew=2");
			builder.append("&newcate=1");
		}
		String params = builder.toString();
		Logger.debug(TAG, "ys:ui|get quku data url= " + builder.toString());
		// Encoder choice: LIBRARY_SUBLIST and FREE_LOSSLESS_LIST use buildRawEncodedUrl,
		// PERSONAL_RECOMMEND uses buildEncodedUidUrl, and every other type uses buildEncodedUrl.
		if (OnlineType.LIBRARY_SUBLIST != type && OnlineType.FREE_LOSSLESS_LIST != type) {
			if (OnlineType.PERSONAL_RECOMMEND != type)
				return buildEncodedUrl(params);
			return buildEncodedUidUrl(params);
		}
		return buildRawEncodedUrl(params);
	}

	/**
	 * 获取我喜欢的歌曲列表url
	 */
	public static String getLikeListUrl(int uid, int per, int start, int cacheId)
	{
		// Liked songs URL as a plain query; cacheId goes in as digest and per as count.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1308] >> 1 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{ uid, per, start, cacheId }, null, 10466);
			if (result.isSupported)
				return (String) result.result;
		}
		String queryUrl = UrlConfig.getQueryUrl();
		StringBuilder sb = new StringBuilder(queryUrl);
		sb.append(getCommonParams()).append("type=get_like_list").append("&f=web").append("&digest=").append(cacheId).append("&uid=")
				.append(uid).append("&start=").append(start).append("&count=").append(per);
		return sb.toString();
	}

	/**
	 * 获取购买列表网络请求的url
	 */
	private static String getPurchasedListUrl(pay.PurchasedListParam purchasedListParam)
	{
		// Purchased list URL: pType is the numeric value of the pay type, plus rn and pn.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1386] >> 3 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(purchasedListParam, null, 11092);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder sb = new StringBuilder(UrlConfig.purchaseUrls.getPurchasedListHost());
		JSONObject j = getCommonJson();
		try {
			j.put("pType", purchasedListParam.getPayType().getValue());
			j.put("rn", purchasedListParam.getRn());
			j.put("pn", purchasedListParam.getPn());
		} catch (Exception e) {
			Logger.error(TAG, " m:getPurchasedListUrl", e);

		}
		sb.append(buildWdbParam(j.toString()));
		Logger.info(TAG, "getPurchasedListUrl:" + sb.toString());
		return sb.toString();
	}

	/**
	 * Song favorite state URL: the user's sid and the music id as mid. Failures are ignored
	 * silently, so a missing user leaves sid as getCommonJson read it from config and no mid at
	 * all.
	 */
	private static String getFavoriteStateUrl(favorite.FavoriteStateParam params)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1332] >> 2 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10659);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder sb = new StringBuilder(UrlConfig.userUrls.getFavoriteStateHost());
		JSONObject j = getCommonJson();
		try {
			j.put("sid", cn.zenrevik.mod.userinfo.UserInfoManager.getUserInfo().getSid());
			j.put("mid", params.getMusicId());
		} catch (Exception e) {
		}
		sb.append(buildWdbParam(j.toString()));
		Logger.info(TAG, "getFavoriteStateUrl:" + sb.toString());
		return sb.toString();
	}

	/**
	 * 获取试听开关配置的url
	 */
	private static String getPaySwitchTryInfoUrl(pay.PaySwitchTryInfoParam params)
	{
		// Trial switch info URL from buildCommonParams alone; params are not read.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1349] >> 1 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10794);
			if (result.isSupported)
				return (String) result.result;
		}
		JSONObject j = buildCommonParams();
		StringBuilder sb = new StringBuilder(UrlConfig.payUrls.getPaySwitchTryInfoHost());

		sb.append(buildWapiParam(j.toString()));
		Logger.info(TAG, "getPaySwitchTryInfoUrl:" + sb.toString());
		return sb.toString();

	}

	/**
	 * 获取个性推荐开关状态
	 */
	public static String getPersonalRecConfigUrl(pay.PersonalRecConfigParam params)
	{
		// Personal recommendation config URL from buildCommonParams alone.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1391] >> 7 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 11136);
			if (result.isSupported)
				return (String) result.result;
		}
		JSONObject j = buildCommonParams();
		StringBuilder sb = new StringBuilder(UrlConfig.payUrls.getPersonalRecConfigHost());

		sb.append(buildWapiParam(j.toString()));
		Logger.info(TAG, "getPersonalRecConfigUrl:" + sb.toString());
		return sb.toString();

	}

	/**
	 * 构造登录url
	 */
	public static String getSmsLoginUrl(String mobile, String code, String tm)
	{
		// SMS code login URL: mobile, code and tm as given, extended by appendCommonParams and
		// encrypted onto the SMS login host.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1297] >> 2 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{ mobile, code, tm }, null, 10379);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder builder = new StringBuilder();
		builder.append("mobile=").append(mobile).append("&code=").append(code).append("&tm=").append(tm);
		return buildHostParamUrl(UrlConfig.loginUrls.getSmsLoginHost(), appendCommonParams(builder).getBytes());
	}

	/**
	 * 构造数组url参数
	 */
	private static String joinIds(int[] ids)
	{
		// Joins ids with commas: null gives an empty string, an empty array also gives one, and
		// {3, 5, 9} gives 3,5,9.
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1298] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(ids, null, 10391);
			if (result.isSupported)
				return (String) result.result;
		}
		if (ids == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < ids.length; i++) {
			// The separator goes before each id except the first.
			if (i != 0)
				sb.append(",");
			sb.append(ids[i]);
		}

		return sb.toString();
	}

	/**
	 * Vinyl collect URL with a signed, encrypted body. The JSON of albumIds, op and car source is
	 * encrypted with DataCipher and encoded to text; the sign is the digest of time, nonce and
	 * that text concatenated, and all four go in the query next to q36. If encryption throws, data
	 * and sign stay null and are appended as the text null.
	 */
	public static String createVinylCollectsUrl(String albumIds, String op)
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1256] >> 2 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{ albumIds, op }, null, 10051);
			if (result.isSupported)
				return (String) result.result;
		}
		String data = null;
		//当前时间戳(毫秒 13位数字)
		long time = System.currentTimeMillis();
		// A 10-character nonce from NonceGenerator; it is sent as noneStr and is part of the
		// signed text, so the order time + nonce + data fixes the sign.
		String noneStr = NonceGenerator.generate(10);
		String sign = null;

		JSONObject postData = buildCommonParams();
		try{
			postData.put("albumIds",albumIds);
			postData.put("op",op);
			postData.put("carSource", DeviceUtil.carSource);
		}catch(Exception e){
			Logger.warn(TAG, " m:createVinylCollectsURL" + e.getMessage());
		}

		String ndata = postData.toString();
		Logger.info("createVinylCollectsURL", "in data = " + ndata);

		try {
			data = DataCipher.encodeToString(DataCipher.encrypt(ndata.getBytes(), "YOUR_DATA_KEY".getBytes()));
			String base = time + noneStr + data;
			sign = DigestUtil.digest(base);
		} catch (Exception e) {
			Logger.error(TAG, " m:createVinylCollectsURL", e);
		}

		StringBuilder builder = new StringBuilder(UrlConfig.vinylUrls.getCollectHost());
		builder.append("time=").append(time).append("&sign=").append(sign).append("&noneStr=").append(noneStr);
		builder.append("&q36=").append(SignHelper.getQ36());
		builder.append("&data=").append(data);

		Logger.info("vinylalbumcollect", "vinyl data = " + builder.toString());
		return builder.toString();
	}

	/**
	 * Vinyl albums by style: styleId as a string, a fixed created_at descending order, o as offset
	 * and l as limit, Kwencoded and URL-encoded into q.
	 */
	public static String getVinylAlbumByStyleUrl(long styleId,int o, int l )
	{
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1258] >> 7 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{ styleId, o, l }, null, 10072);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder builder = new StringBuilder(UrlConfig.vinylUrls.getAlbumByStyleHost());
		JSONObject postData = buildCommonParams();
		try{
			postData.put("plat","kwcm");
			postData.put("accesskey", "YOUR_ACCESS_KEY");
			postData.put("styleid", String.valueOf(styleId));
			postData.put("order", "created_at");
			postData.put("sort", "desc");
			postData.put("limit", l);
			postData.put("offset", o);
		}catch(Exception e){
			Logger.warn(TAG, " m:getVinylAlbumByStyle" + e.getMessage());
		}

		String data = KwDecode.Kwencode(postData.toString());
		try {
			data = URLEncoder.encode(data, "UTF-8");
		} catch (Exception e) {
			Logger.error(TAG, " m:getVinylAlbumByStyle", e);
		}
		data.replace(" ", "%2B");

		builder.append("f=").append("YOUR_ACCESS_KEY");
		builder.append("&q36=").append(SignHelper.getQ36());
		builder.append("&q=").append(data);

		Logger.info("kwtest","getVinylAlbumByStyle = " + builder.toString());
		return builder.toString();
	}

    /**
     * Radio list URL: pn and rn.
     */
    private static String getRadioListUrl(RadioListRequest readListParam) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1381] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(readListParam, null, 11050);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getRadioListUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("pn", readListParam.getPn());
            jSONObject.put("rn", readListParam.getRn());
        } catch (Exception e) {
            Logger.error(TAG, " m:getRadioListUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getRadioListUrl:" + url);
        return url;
    }

    /**
     * All locations URL from the common JSON alone.
     */
    private static String getFetchAllLocationUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1329] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10639);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Location.getAllLocationUrl());
        sb.append(buildWdbParam(getCommonJson().toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getFetchAllLocationUrl:" + url);
        return url;
    }

    /**
     * FM by location URL: the item's location id as locationId.
     */
    private static String getFetchFmByLocationUrl(LocationItem p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1329] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 10640);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Location.getFmByLocationUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("locationId", p.getLocationId());
        } catch (Exception e) {
            Logger.error(TAG, " m:getFetchFmByLocationUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getFetchFmByLocationUrl:" + url);
        return url;
    }

    /**
     * Radio music list URL: pn, rn and the radio id as id.
     */
    private static String getRadioMusicListUrl(RadioMusicListRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1380] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 11047);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getRadioMusicListUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("pn", p.getPn());
            jSONObject.put("rn", p.getRn());
            jSONObject.put("id", p.getRadioId());
        } catch (Exception e) {
            Logger.error(TAG, " m:getRadioMusicListUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getRadioMusicListUrl:" + url);
        return url;
    }

    /**
     * Songs of a song list: pn, rn, pid and filterType.
     */
    private static String getFetchMusicBySongListIdUrl(SongListMusicRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1378] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 11030);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getMusicBySongListIdUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("pn", p.getPn());
            jSONObject.put("rn", p.getRn());
            jSONObject.put("pid", p.getPid());
            jSONObject.put("filterType", p.getFilterType());
        } catch (Exception e) {
            Logger.error(TAG, " m:getFetchMusicBySongListIdUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getFetchMusicBySongListIdUrl:" + url);
        return url;
    }

    /**
     * New music URL paged by pn.
     */
    private static String getFetchNewMusicUrl(NewMusicRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1366] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 10934);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getNewMusicUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("pn", p.getPn());
        } catch (Exception e) {
            Logger.error(TAG, " m:getFetchNewMusicUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getFetchNewMusicUrl:" + url);
        return url;
    }

    /**
     * Songs of a billboard: the billboard id as id.
     */
    private static String getFetchMusicByByBillBoardIdUrl(BillBoardMusicRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1342] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 10739);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getMusicByBillBoardIdUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("id", p.getBillBoardId());
        } catch (Exception e) {
            Logger.error(TAG, " m:getFetchMusicByByBillBoardIdUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getFetchMusicByByBillBoardIdUrl:" + url);
        return url;
    }

    /**
     * Songs by pid.
     */
    private static String getFetchMusicByPidUrl(PidMusicRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1342] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 10744);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getMusicByPidUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("pid", p.getPid());
        } catch (Exception e) {
            Logger.error(TAG, " m:getFetchMusicByPidUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getFetchMusicByPid:" + url);
        return url;
    }

    /**
     * Recommended and hot song lists: rn, pn, sort and a fixed v of 2 as a string.
     */
    private static String getRecommendAndHotSongListUrl(HotSongListRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1384] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 11075);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getRecommendAndHotSongListUrl());
        JSONObject jSONObject = getCommonJson();
        try {
            jSONObject.put("rn", p.getRn());
            jSONObject.put("pn", p.getPn());
            jSONObject.put("sort", p.getSort());
            jSONObject.put("v", "2");
        } catch (Exception e) {
            Logger.error(TAG, " m:getRecommendAndHotSongListUrl", e);
        }
        sb.append(buildWdbParam(jSONObject.toString()));
        String url = sb.toString();
        Logger.verbose(TAG, "getRecommendAndHotSongListUrl:" + url);
        return url;
    }

    /**
     * Online request URL through buildZoneUrl with zone id 138; pn is passed as start and rn as
     * count, and the request itself is not read.
     */
    public static String getOnlineRequestUrl(OnlineRequest request, int rn, int pn) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1305] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{request, rn, pn}, null, 10442);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return buildZoneUrl(138, pn, rn);
    }

    /**
     * Builds a typed URL after checking the arguments each request type needs; an invalid
     * combination logs at debug and returns null. The shared tail adds type, login uid and flag,
     * version, the type-specific parameters, fixed paytag and encode values and the common
     * parameters.
     */
    public static String buildUrl(int requestType, int[] fids, int premiumType, long mid, int mtaste, String cat) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1299] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(
                    new Object[]{requestType, fids, premiumType, mid, mtaste, cat}, null, 10399);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder params = new StringBuilder();
        Logger.info(TAG, "[__buildUrl] requestType = " + requestType);
        switch (requestType) {
            case 2:
            case 3:
            case 9:
                // Types 2, 3 and 9 need at least one fid.
                if (fids == null || fids.length < 1) {
                    Logger.debug(TAG, "[__buildUrl] fids is empty");
                    return null;
                }
                params.append("&fid=").append(joinIds(fids));
                break;
            // Type 4 needs fids and a positive premiumType, which is sent as size; kid is added
            // only for a non-empty device id, followed by version 2 and the location id.
            case 4:
                if (fids == null || fids.length < 1) {
                    Logger.debug(TAG, "[__buildUrl] fids is empty");
                    return null;
                } else if (premiumType < 1) {
                    Logger.debug(TAG, "[__buildUrl] size less than 1");
                    return null;
                } else {
                    params.append("&fid=").append(joinIds(fids));
                    params.append("&size=").append(premiumType);
                    String kid = DeviceUtil.getDeviceId();
                    if (!kid.equalsIgnoreCase("")) {
                        params.append("&kid=").append(kid);
                    }
                    params.append("&version=2");
                    params.append("&locationid=").append(LocationUtils.getLocationId());
                    break;
                }
            // Type 5 checks only premiumType; fids may be null, in which case joinIds yields an
            // empty fid value.
            case 5:
                if (premiumType < 1) {
                    Logger.debug(TAG, "[__buildUrl] size less than 1");
                    return null;
                }
                params.append("&fid=").append(joinIds(fids));
                break;
            // Type 6 needs exactly one fid, a positive mid and a non-zero mtaste.
            case 6:
                if (fids == null || fids.length != 1) {
                    Logger.debug(TAG, "[__buildUrl] fids is empty");
                    return null;
                } else if (mid <= 0) {
                    Logger.debug(TAG, "[__buildUrl] mid <= 0");
                    return null;
                } else if (mtaste == 0) {
                    Logger.debug(TAG, "[__buildUrl] mtaste == OptionType.UNSUPPORT_TYPE");
                    return null;
                } else {
                    params.append("&fid=").append(joinIds(fids));
                    params.append("&mid=").append(mid);
                    params.append("&mtaste=").append(mtaste);
                    break;
                }
            // these request types need no extra parameters
            case 1:
            case 7:
                break;
            // Type 8 needs a non-null cat, sent GBK-encoded; if the platform lacks GBK the method
            // returns null.
            case 8:
                if (cat == null) {
                    Logger.debug(TAG, "[__buildUrl] cat is empty");
                    return null;
                }
                params.append("&cat=");
                try {
                    params.append(URLEncoder.encode(cat, "gbk"));
                    break;
                } catch (UnsupportedEncodingException e) {
                    Logger.debug(TAG, "[__buildUrl] nvalid char encoding");
                    return null;
                }
            default:
                Logger.debug(TAG, "_build url: invalid request type");
                return null;
        }
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.Api.getBuildUrl());
        urlBuilder.append("type=").append(requestType);
        // uid is the source type when logged in; uid 42 produces uid=42&login=1, and 0 produces
        // uid=0&login=0.
        long uid = getLoginUserId();
        urlBuilder.append("&uid=").append(uid);
        if (uid > 0) {
            urlBuilder.append("&login=1");
        } else {
            urlBuilder.append("&login=0");
        }
        return urlBuilder.append("&ver=").append(DeviceUtil.version).append(params).append("&paytag=1&encode=utf8").append("&").append(getCommonParams()).toString();
    }

    /**
     * Album songs URL: pn, rn and the album id as id.
     */
    private static String getAlbumMusicUrl(AlbumMusicRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1379] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 11037);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.Api.getAlbumMusicUrl());
        JSONObject object = getCommonJson();
        try {
            object.put("pn", request.getPn());
            object.put("rn", request.getRn());
            object.put("id", request.getAlbumId());
        } catch (Exception e_) {
            Logger.error(TAG, " m:getAlbumMusicUrl", e_);
        }
        urlBuilder.append(buildWdbParam(object.toString()));
        String url = urlBuilder.toString();
        Logger.verbose(TAG, "getAlbumMusicUrl:" + url);
        return url;
    }

    /**
     * Sound effect message URL as a plain query: the common parameters, then op.
     */
    public static String getSoundEffectMessageUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1250] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10005);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String base = UrlConfig.SoundEffect.getUrl();
        StringBuilder sb = new StringBuilder(base);
        sb.append(getCommonParams());
        sb.append("op=getSoundEffectMessage");
        return sb.toString();
    }

    /**
     * Recommended digital albums URL: buildCommonParams, Wapi-encoded.
     */
    private static String getRecommendDigitalAlbumUrl(RecommendDigitalAlbumRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1353] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 10831);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getRecommendDigitalAlbumUrl());
        String data = buildCommonParams().toString();
        sb.append(buildWapiParam(data));
        String url = sb.toString();
        Logger.verbose(TAG, "getRecommendDigitalAlbumUrl:" + url);
        return url;
    }

    /**
     * Album id by music id URL as a plain query with the music id and the device id as uid.
     */
    private static String getAlbumIdByMusicIdUrl(long musicId) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1367] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(musicId, null, 10938);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder param = new StringBuilder();
        param.append(UrlConfig.getAlbumIdBaseUrl()).append(getCommonParams()).append("&type=get_jm_info_m").append("&id=").append(musicId).append("&uid=").append(DeviceUtil.getDeviceId());
        String url = param.toString();
        Logger.verbose(TAG, "getAlbumIdByMusicId:" + url);
        return url;
    }

    /**
     * Vinyl album request URL with an encrypted body: the buildCommonParams JSON is encrypted by
     * CipherUtil with a fixed key and encoded; time, sign, nonce, q36 and the encoded data form
     * the query.
     */
    public static String getVinylAlbumRequestUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1257] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10063);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String nonceStr;
        String sign;
        long timestamp = System.currentTimeMillis();
        nonceStr = NonceGenerator.generate(10);
        String jsonStr = buildCommonParams().toString();
        String cipherKey = "YOUR_CIPHER_KEY";
        Logger.verbose("getVinylAlbumRequestURL", "in data = " + jsonStr);
        String encStr = null;
        try {
            // the sign covers time, nonce and the encrypted payload
            byte[] cipherData = CipherUtil.encrypt(jsonStr.getBytes(), cipherKey.getBytes());
            // encStr is assigned inside the digest argument, so it is set before DigestUtil runs;
            // a failure during encryption leaves both encStr and sign null, and both are appended
            // as the text null.
            sign = DigestUtil.digest(timestamp + nonceStr + (encStr = CipherUtil.encode(cipherData)));
        } catch (Exception e) {
            sign = null;
            Logger.error(TAG, " m:getVinylAlbumRequestURL", e);
        }
        StringBuilder builder = new StringBuilder(UrlConfig.Vinyl.getAlbumRequestUrl());
        builder.append("time=");
        builder.append(timestamp);
        builder.append("&sign=");
        builder.append(sign);
        builder.append("&noneStr=");
        builder.append(nonceStr);
        builder.append("&q36=");
        builder.append(SignHelper.getQ36());
        builder.append("&data=");
        builder.append(encStr);
        Logger.verbose("getVinylAlbumRequestURL", "vinyl data = " + builder.toString());
        return builder.toString();
    }

    /**
     * Vinyl collect list URL built the same way as getVinylAlbumRequestUrl, on the collect list
     * host.
     */
    public static String getVinylCollectListUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1257] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10057);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String nonceStr;
        String sign;
        long timestamp = System.currentTimeMillis();
        nonceStr = NonceGenerator.generate(10);
        String jsonStr = buildCommonParams().toString();
        String cipherKey = "YOUR_CIPHER_KEY";
        Logger.verbose("getVinylCollectListURL", "in data = " + jsonStr);
        String encStr = null;
        try {
            byte[] cipherData = CipherUtil.encrypt(jsonStr.getBytes(), cipherKey.getBytes());
            sign = DigestUtil.digest(timestamp + nonceStr + (encStr = CipherUtil.encode(cipherData)));
        } catch (Exception e) {
            sign = null;
            Logger.error(TAG, " m:getVinylCollectListURL", e);
        }
        StringBuilder builder = new StringBuilder(UrlConfig.Vinyl.getCollectListUrl());
        builder.append("time=");
        builder.append(timestamp);
        builder.append("&sign=");
        builder.append(sign);
        builder.append("&noneStr=");
        builder.append(nonceStr);
        builder.append("&q36=");
        builder.append(SignHelper.getQ36());
        builder.append("&data=");
        builder.append(encStr);
        Logger.verbose("vinylalbumCollectList", "vinyl data = " + builder.toString());
        return builder.toString();
    }

    /**
     * Vinyl album detail URL: plat, accesskey and aid as a string, Kwencoded and URL-encoded into
     * q.
     */
    public static String getVinylAlbumDetailUrl(long aid) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1259] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(aid, null, 10075);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.Vinyl.getAlbumDetailUrl());
        JSONObject json = buildCommonParams();
        try {
            json.put("plat", "kwcm");
            json.put("accesskey", "YOUR_ACCESS_KEY");
            json.put("aid", String.valueOf(aid));
        } catch (Exception e) {
            Logger.debug(TAG, " m:getVinylAlbumDetail" + e.getMessage());
        }
        String businesData = KwDecode.Kwencode(json.toString());
        try {
            businesData = URLEncoder.encode(businesData, "UTF-8");
        } catch (Exception e) {
            Logger.error(TAG, " m:getVinylAlbumDetail", e);
        }
        urlBuilder.append("f=").append("YOUR_ACCESS_KEY");
        urlBuilder.append("&q36=").append(SignHelper.getQ36());
        urlBuilder.append("&q=").append(businesData);
        return urlBuilder.toString();
    }

    /**
     * Vinyl type URL: plat and accesskey only, Kwencoded and URL-encoded into q.
     */
    public static String getVinylTypeUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1258] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10067);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.Vinyl.getTypeUrl());
        JSONObject json = buildCommonParams();
        try {
            json.put("plat", "kwcm");
            json.put("accesskey", "YOUR_ACCESS_KEY");
        } catch (Exception e) {
            Logger.debug(TAG, " m:getVinylTypeUrl" + e.getMessage());
        }
        String businesData = KwDecode.Kwencode(json.toString());
        try {
            businesData = URLEncoder.encode(businesData, "UTF-8");
        } catch (Exception e) {
            Logger.error(TAG, " m:getVinylTypeUrl", e);
        }
        urlBuilder.append("f=").append("YOUR_ACCESS_KEY");
        urlBuilder.append("&q36=").append(SignHelper.getQ36());
        urlBuilder.append("&q=").append(businesData);
        return urlBuilder.toString();
    }

    /**
     * Relative play path, not a full URL: play2496?rid=... with car source, q36, the stored login
     * uid and sid and the device id; the caller supplies the host.
     */
    public static String getPlayUrl(long id) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1394] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(id, null, 11156);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String uid = ConfigManager.getString("", "login_uid", "");
        String sid = ConfigManager.getString("", "login_sid", "");
        return "play2496?rid=" + id + "&carSource=" + DeviceUtil.carSource + "&q36=" + SignHelper.getQ36() + "&loginUid=" + uid + "&loginSid=" + sid + "&user=" + DeviceUtil.getDeviceId();
    }

    /**
     * Recommend sections URL as a plain query with fixed API flags and the device id as uid.
     */
    public static String getRecommendSectionsUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1287] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10301);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuffer strBuff = new StringBuffer(UrlConfig.getRecommendSectionsBaseUrl());
        strBuff.append("type=recommend_sections&").append(getCommonParams()).append("usehttps=1").append("&uid=").append(DeviceUtil.getDeviceId()).append("&apiv=10&dailyrec=1").append("&showFans=0&mobileType=ar");
        return strBuff.toString();
    }

    /**
     * Vinyl limited-free info: buildCommonParams plus devId, appUid and id, Wapi-encoded. An
     * exception is printed and the URL is then just the host.
     */
    public static String getVinylLimitedFreeInfo(String id) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1347] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(id, null, 10779);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.Api.getVinylLimitedFreeUrl());
        try {
            JSONObject jSONObject = buildCommonParams();
            jSONObject.put("devId", DeviceUtil.getDeviceId());
            jSONObject.put("appUid", DeviceUtil.getDeviceId());
            jSONObject.put("id", id);
            String data = jSONObject.toString();
            urlBuilder.append(buildWapiParam(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = urlBuilder.toString();
        Logger.verbose(TAG, "getVinylLimitedFreeInfo:" + url);
        return url;
    }

    /**
     * Encodes a JSON string with ParamCodec using the app key and secret from HttpKeys; the result
     * is appended directly after a host by the callers.
     */
    private static String buildWapiParam(String data) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1265] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(data, null, 10126);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        Logger.verbose(TAG, "createWAPIParam data:" + data);
        return ParamCodec.encode(data, HttpKeys.getAppKey(), HttpKeys.getAppSecret());
    }

    /**
     * Same ParamCodec call and keys as buildWapiParam; only the log text and the proxy switch bit
     * differ, so the two encodings produce the same output for the same input.
     */
    private static String buildWdbParam(String data) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1265] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(data, null, 10127);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        Logger.verbose(TAG, "createWDBParam data:" + data);
        return ParamCodec.encode(data, HttpKeys.getAppKey(), HttpKeys.getAppSecret());
    }

    /**
     * FiveOneVoice album URL; devId is put again with the same device id value getCommonJson set.
     */
    private static String getFiveOneVoiceAlbumUrl(FiveOneVoiceAlbumParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1355] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10842);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.FiveOneVoice.getAlbumUrl());
        JSONObject jsonObject = ApiUrlBuilder.getCommonJson();
        try {
            jsonObject.put("devId", DeviceUtil.getDeviceId());
        } catch(Exception e) {
            Logger.e(ApiUrlBuilder.TAG, (" m:getFiveOneVoiceAlbumUrl"), e);
        }

        String url = resultBuilder.append(ApiUrlBuilder.buildWdbParam(jsonObject.toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getFiveOneVoiceAlbumUrl:" + url));
        return url;
    }

    /**
     * Scene URL from the common JSON alone.
     */
    private static String getSceneUrl(SceneParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1368] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10945);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String str = 
            new StringBuilder(UrlConfig.ContentApi.getSceneUrl()).append(ApiUrlBuilder.buildWdbParam(ApiUrlBuilder.getCommonJson().
                toString())).
                toString();
        Logger.l(ApiUrlBuilder.TAG, ("getSceneUrl:" + str));
        return str;
    }

    /**
     * User query URL. The real pair is used when loginUid and uid are both non-empty, with uid
     * sent as sid; otherwise the virtual pair when both of those are non-empty; otherwise neither.
     * Version, source, q36, car source and device id follow.
     */
    public static String buildUserQueryUrl(String loginUid, String uid, String virtualLoginUid, String virtualSid) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1304] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{loginUid, uid, virtualLoginUid, virtualSid}, null, 10436);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String str = UrlConfig.UserApi.getUserQueryUrl();
        StringBuilder builder = new StringBuilder(str);
        if(!TextUtils.isEmpty(loginUid) && !TextUtils.isEmpty(uid)) {
            builder.append(("uid=")).append(loginUid).append(("&sid=")).append(uid);
        }
        else if(!TextUtils.isEmpty(virtualLoginUid) && !TextUtils.isEmpty(virtualSid)) {
            builder.append(("virtualUid=")).append(virtualLoginUid).append(("&virtualSid=")).
                append(virtualSid);
        }

        return builder.append(("&ver=")).append(DeviceUtil.appVersion).append(("&src=")).append(DeviceUtil.carSource).
            append(("&q36=")).append(SignHelper.getQ36()).
            append(("&carSource=")).append(DeviceUtil.carSource).append(("&user=")).
            append(DeviceUtil.getDeviceId()).toString();
    }

    /**
     * Album pay info URL as a plain query: op=policy and the album ids as given.
     */
    private static String getAlbumPayInfoUrl(AlbumPayInfoParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1354] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10833);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String url = UrlConfig.ContentApi.getAlbumPayInfoUrl() + ApiUrlBuilder.getCommonParams() + "op=policy&albumids=" + params.getAlbumIds();
        Logger.l(ApiUrlBuilder.TAG, ("getAlbumPayInfoUrl:" + url));
        return url;
    }

    /**
     * FiveOneVoice music URL: devId and albumId.
     */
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

    /**
     * Album search URL: pn, rn and key in the Wdb-encoded common JSON.
     */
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

    /**
     * VIP info URL: buildCommonParams plus uid and sid from ConfigManager, encoded with
     * buildWdbParam rather than buildWapiParam.
     */
    private static String getVipInfoUrlV2(VipInfoParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1343] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10747);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        JSONObject jsonObject = ApiUrlBuilder.buildCommonParams();
        String loginUid = ConfigManager.getString("", "login_uid", "");
        String loginSid = ConfigManager.getString("", "login_sid", "");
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

    /**
     * Band list URL paged by pn and rn.
     */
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

    /**
     * FM by category URL: categoryId only.
     */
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

    /**
     * Album search as a plain query; the key is appended as given, and buildSearchUrl encodes it
     * first. Fixed flags follow, then the common parameters, which end in '&'.
     */
    public static String getSearchAlbumUrl(String key, int pageNo, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1277] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{key, pageNo, pageSize}, null, 10220);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        return new StringBuilder(UrlConfig.getSearchBaseUrl() + "client=kt").append(("&all=")).append(key).
            append(("&pn=")).append(pageNo).append(("&rn=")).append(pageSize).
            append(("&uid=")).append(DeviceUtil.getDeviceId()).append(("&ver=")).append(DeviceUtil.versionName).
            append(("&ft=")).append("album").append(("&iscar=1")).
            append(("&cluster=0&encoding=utf8&rformat=json&mobi=1&strategy=2012&presell=1")).
            append(("&vipver=")).append(DeviceUtil.appVersion).append('&').append(ApiUrlBuilder.getCommonParams()).
            toString();
    }

    /**
     * Pay base URL plus common parameters; with appendTime true, clienttimestamp=<ms>& follows,
     * keeping the '&' ending.
     */
    public static String getBaseUrlWithTimestamp(boolean appendTime) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1261] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(appendTime, null, 10090);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        StringBuilder resultBuilder = new StringBuilder(UrlConfig.getPayBaseUrl());
        resultBuilder.append(ApiUrlBuilder.getCommonParams());
        if(appendTime) {
            resultBuilder.append(("clienttimestamp=")).append(System.currentTimeMillis()).
                append('&');
        }

        return resultBuilder.toString();
    }

    /**
     * Bought albums URL; uid is the user's uid when logged in, otherwise 0.
     */
    public static String getAllPayAlbum(AllPayAlbumParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1260] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10088);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        int userId = UserInfoManager.isLogin() ? UserInfoManager.getUserInfo().getUid() : 0;
        String url = new StringBuilder(UrlConfig.getPayBaseUrl()).append(ApiUrlBuilder.getCommonParams()).
            append("op=bought&").
            append("ptype=album&").append(("&uid=")).append(userId).
            toString();
        Logger.l(ApiUrlBuilder.TAG, ("getAllPayAlbum:" + url));
        return url;
    }

    /**
     * FM categories URL from the common JSON alone.
     */
    private static String getFmCategoryUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1328] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10630);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String url = new StringBuilder(UrlConfig.FmApi.getFmCategoryUrl()).append(ApiUrlBuilder.buildWdbParam(ApiUrlBuilder.getCommonJson().
            toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getFmCategoryUrl:" + url));
        return url;
    }

    /**
     * Artist search URL: pn, rn and key.
     */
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

    /**
     * VIP song list URL: zone_id, pn and rn.
     */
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

    /**
     * User song lists URL: sid from the user info replaces the stored one, and type is sent only
     * when params is non-null with a non-empty type.
     */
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
        try {
            jsonObject.put("sid", UserInfoManager.getUserInfo().getSid());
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

    /**
     * FM channel operation URL as a plain query of login uid, sid, operation type and paging from
     * the params, then q36, car source and device id.
     */
    private static String getChannelOpUrl(ChannelOpParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1327] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10618);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        return new StringBuilder(UrlConfig.FmApi.getChannelOpUrl()).append(("channelId=")).append(("&loginUid=")).append(userInfo.getUid()).
            append(("&sid=")).append(userInfo.getSid()).append(("&opType=")).append(params.getOpType()).
            append(("&pn=")).append(params.getPageNum()).append(("&rn=")).append(params.getPageSize()).
            append(("&q36=")).append(SignHelper.getQ36()).
            append(("&carSource=")).append(DeviceUtil.carSource).append(("&user=")).
            append(DeviceUtil.getDeviceId()).toString();
    }

    /**
     * Artist search as a plain query, parallel to getSearchAlbumUrl with ft=artist and fewer fixed
     * flags.
     */
    public static String getSearchArtistUrl(String key, int pageNo, int pageSize) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1277] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{key, pageNo, pageSize}, null, 10217);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        return new StringBuilder(UrlConfig.getSearchBaseUrl() + "client=kt").append(("&all=")).append(key).
            append(("&pn=")).append(pageNo).append(("&rn=")).append(pageSize).
            append(("&uid=")).append(DeviceUtil.getDeviceId()).append(("&ver=")).append(DeviceUtil.versionName).
            append(("&ft=")).append("artist").append(("&iscar=1")).
            append(("&cluster=0&encoding=utf8&rformat=json&mobi=1")).
            append(("&vipver=")).append(DeviceUtil.appVersion).append('&').append(ApiUrlBuilder.getCommonParams()).
            toString();
    }

    /**
     * Common-params URL: host chosen by App's alternate-host flag, then a random millisecond
     * value, uid, stored sid, network type, q36 and car source; fromsrc is added only when
     * NumberParser.isNumber accepts it.
     */
    public static String getCommonParamsUrl(int userId, String fromSrc) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1262] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{userId, fromSrc}, null, 10104);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String sid = ConfigManager.getString("", "login_sid", "");
        StringBuilder builder = new StringBuilder();
        if(App.getInstance().isAlternateHost()) {
            builder.append(UrlConfig.getAlternateHostUrl());
        }
        else {
            builder.append(UrlConfig.getDefaultHostUrl());
        }

        builder.append(("random=")).append(System.currentTimeMillis()).
            append(("&uid=")).append(userId).append(("&sid=")).
            append(sid).append(("&net_type=")).append(NetworkStateUtil.getNetworkType()).
            append(("&q36=")).append(SignHelper.getQ36()).append(("&carSource=")).
            append(DeviceUtil.carSource);
        // A non-numeric fromSrc such as abc is dropped, while 12 is sent as fromsrc=12.
        if(NumberParser.isNumber(fromSrc)) {
            builder.append(("&fromsrc=")).append(fromSrc);
        }

        return builder.toString();
    }

    /**
     * Artists URL: category, prefix, pn and rn.
     */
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

    /**
     * Paged FM channel operation URL: channel id, user uid and sid, operation type, paging, q36,
     * car source and device id.
     */
    private static String getChannelOpPagedUrl(ChannelPagedOpParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1328] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10627);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        return new StringBuilder(UrlConfig.FmApi.getChannelOpPagedUrl()).append(("channelId=")).append(params.getChannelId()).
            append(("&loginUid=")).append(userInfo.getUid()).append(("&sid=")).
            append(userInfo.getSid()).append(("&opType=")).append(params.getOpType()).
            append(("&pn=")).append(params.getPageNum()).append(("&rn=")).
            append(params.getPageSize()).append(("&q36=")).append(SignHelper.getQ36()).
            append(("&carSource=")).append(DeviceUtil.carSource).append(("&user=")).
            append(DeviceUtil.getDeviceId()).toString();
    }

    /**
     * Direct search URL: key only.
     */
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

    /**
     * VIP zone category URL from the common JSON alone.
     */
    private static String getVipZoneCategoryUrl(VipZoneCategoryParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1372] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10977);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        String url = new StringBuilder(UrlConfig.ContentApi.getVipZoneCategoryUrl()).append(ApiUrlBuilder.buildWdbParam(ApiUrlBuilder.getCommonJson().
            toString())).toString();
        Logger.l(ApiUrlBuilder.TAG, ("getVipZoneCategoryUrl:" + url));
        return url;
    }

    /**
     * Artist albums URL: pn, rn, id and sort.
     */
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

    /**
     * User web page URL: the params path is appended and followed by ?q36=, so the path itself has
     * to carry no query string of its own.
     */
    private static String getUserWebUrl(UserWebParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1325] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10605);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        return new StringBuilder(UrlConfig.FmApi.getUserWebUrl()).append(params.getPath()).append(("?q36=")).
            append(SignHelper.getQ36()).append(("&loginUid=")).
            append(userInfo.getUid()).append(("&sid=")).append(userInfo.getSid()).
            append(("&user=")).append(DeviceUtil.getDeviceId()).append(("&carSource=")).
            append(DeviceUtil.carSource).toString();
    }

    /**
     * FM search URL: key, the page number as pn and the page size as rn.
     */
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

    /**
     * Voice tip info URL: buildCommonParams with loginUid replaced by the UserInfoManager user's
     * uid, Wapi-encoded. A null user info throws inside the try and leaves the stored loginUid.
     */
    private static String getVoiceTipInfoUrl(VoiceTipInfoParam params) {
        byte[] switches1 = SwordSwitches.switches1;
        if(switches1 != null && (switches1[1349] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10800);
            if(result.isSupported) {
                return (String)result.result;
            }
        }

        JSONObject jsonObject = ApiUrlBuilder.buildCommonParams();
        UserInfo userInfo = UserInfoManager.getUserInfo();
        try {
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

    /**
     * User page URL: base path, page path and a ?-started query of q36, source type, session id,
     * device id and source.
     */
    private static String buildUserPageUrl(UserPageRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1326] >> 2 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 10611);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        UserInfo userInfo = UserInfoManagerHolder.getInstance().getUserInfo();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.UserEndpoints.userPage());
        sb.append(request.getPagePath());
        sb.append("?");
        sb.append("q36=").append(SignHelper.getQ36());
        sb.append("&loginUid=").append(userInfo.getSourceType());
        sb.append("&sid=").append(userInfo.getSessionId());
        sb.append("&user=").append(DeviceUtil.getDeviceId());
        sb.append("&carSource=").append(DeviceUtil.source);
        return sb.toString();
    }

    /**
     * Accurate search URL: pn, rn, album, song name and artist.
     */
    private static String buildSearchAccurateUrl(SearchAccurateRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1378] >> 1 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11026);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.searchAccurate());
        JSONObject data = getCommonJson();
        try {
            data.put("pn", request.getPn());
            data.put("rn", request.getRn());
            data.put("album", request.getAlbum());
            data.put("songName", request.getSongName());
            data.put("artist", request.getArtist());
        } catch (Exception e) {
            Logger.error(TAG, " m:getSearchMusicAccurateUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getSearchMusicAccurateUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Music search URL: pn, rn, key, song name and artist.
     */
    private static String buildSearchMusicUrl(SearchMusicRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1378] >> 2 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11027);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.searchMusic());
        JSONObject data = getCommonJson();
        try {
            data.put("pn", request.getPn());
            data.put("rn", request.getRn());
            data.put("key", request.getKey());
            data.put("songName", request.getSongName());
            data.put("artist", request.getArtist());
        } catch (Exception e) {
            Logger.error(TAG, " m:getSearchMusicUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getSearchMusicUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Common JSON used by the Wapi builders, the vinyl requests and a few others. Compared with
     * getCommonJson the keys are user, source, prod, loginUid, loginSid and carModel, and stored
     * values are sent as read, without turning 0 into empty. A fresh object is returned per call.
     */
    public static JSONObject buildCommonParams() {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1322] >> 5 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(null, null, 10582);
            if(result.isSupported){
                return (org.json.JSONObject) result.result;
            }
        }
        JSONObject data = new JSONObject();
        try {
            String loginUid = ConfigManager.getString("", "login_uid", "");
            String loginSid = ConfigManager.getString("", "login_sid", "");
            data.put("user", DeviceUtil.getDeviceId());
            data.put("source", DeviceUtil.source);
            data.put("prod", DeviceUtil.productName);
            data.put("loginUid", loginUid);
            data.put("loginSid", loginSid);
            data.put("carModel", DeviceUtil.deviceName);
        } catch (Exception e) {
        }
        return data;
    }

    // Key used to encrypt the request data of signed requests
    private static final String TARGET_KEY = "YOUR_DATA_KEY";


    /**
     * Auto-login URL. Username and password are appended as given, without the URL encoding
     * getLoginUrl applies, while urlencode=1 is still sent; the query is logged with the password
     * masked and then encrypted by buildHostParamUrl.
     */
    public static String buildLoginAutoUrl(int uid, String sid, String username, String password, String deviceId, String deviceType) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1297] >> 4 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyMoreArgs(new Object[]{
                    uid, sid, username, password, deviceId, deviceType
            }, null, 10381);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("uid=").append(uid);
        sb.append("&sid=").append(sid);
        sb.append("&username=").append(username);
        sb.append("&password=").append(password);
        sb.append("&dev_id=").append(deviceId);
        sb.append("&dev_name=").append(DeviceUtil.deviceName);
        sb.append("&urlencode=").append(1);
        sb.append("&src=").append(DeviceUtil.source);
        sb.append("&devResolution=").append(DeviceUtil.screenWidth).append("*")
                .append(DeviceUtil.screenHeight);
        sb.append("&from=android");
        sb.append("&devType=").append(deviceType);
        sb.append("&sx=").append(DeviceUtil.getSx());
        sb.append("&version=").append(DeviceUtil.version);
        sb.append("&q36=").append(SignHelper.getQ36());
        sb.append("&carSource=" ).append(DeviceUtil.source);
        sb.append("&user=" ).append(DeviceUtil.getDeviceId());

        // The password is masked in the log
        Logger.info(TAG, "LOGIN_AUTO_URL:" + sb.toString().replace("&password=" + password, "&password=***"));

        return buildHostParamUrl(UrlConfig.LoginEndpoints.getAutoLoginUrl(), sb.toString().getBytes());
    }


    /**
     * Young-mode index URL: buildCommonParams, Wapi-encoded; the request is not read.
     */
    public static String buildYoungModeIndexUrl(YoungModeIndexRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1392] >> 1 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11138);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.YoungModeEndpoints.index());
        String params = buildCommonParams().toString();
        sb.append(buildWapiParam(params));
        Logger.info(TAG, "getYoungModeIndexUrl:" + sb.toString());
        return sb.toString();
    }


    /**
     * Young-mode classify URL like getYoungModeClassifyUrl but on the YoungModeEndpoints path;
     * getUrl sends YoungModeCategoryRequest here.
     */
    public static String buildYoungModeClassifyUrl(YoungModeClassifyRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1392] >> 3 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11140);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.YoungModeEndpoints.classify());
        String params = buildCommonParams().toString();
        sb.append(buildWapiParam(params));
        Logger.info(TAG, "getYoungModeClassiyUrl:" + sb.toString());
        return sb.toString();
    }


    /**
     * Young-mode list URL: classifyId, pn and rn on buildCommonParams, Wapi-encoded.
     */
    public static String buildYoungModeListUrl(YoungModeListRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1393] >> 7 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11152);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        JSONObject jsonObject = buildCommonParams();
        try {
            jsonObject.put("classifyId", request.getClassifyId());
            jsonObject.put("pn", request.getPn());
            jsonObject.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.error(TAG, " m:getYoungModeListUrl", e);
        }
        String params = jsonObject.toString();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.YoungModeEndpoints.list());
        sb.append(buildWapiParam(params));
        Logger.info(TAG, "getYoungModeClassiyUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Full search as a plain query. The keyword goes in as given (buildSearchUrl encodes it), ver
     * is the device name and vipver the version, and the common parameters end it with '&'.
     */
    public static String buildSearchAllUrl(java.lang.String keyword, int pn, int rn) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1273] >> 7 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyMoreArgs(new Object[]{
                    keyword, pn, rn
            }, null, 10192);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.getSearchBase());
        sb.append("client=kt");
        sb.append("&all=").append(keyword);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&uid=").append(DeviceUtil.getDeviceId());
        sb.append("&ver=").append(DeviceUtil.deviceName);
        sb.append("&iscar=1");
        sb.append("&ft=music").append("&cluster=0&strategy=2012");
        sb.append("&encoding=utf8").append("&rformat=json").append("&vermerge=1")
                .append("&mobi=1");
        sb.append("&vipver=").append(DeviceUtil.version);
        sb.append("&").append(getCommonParams());
        return sb.toString();
    }

    /**
     * MV search as a plain query; mobi=1 appears twice, and itemset, hasmkv and zt are added.
     */
    public static String buildSearchMvUrl(java.lang.String keyword, int pn, int rn) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1276] >> 2 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyMoreArgs(new Object[]{
                    keyword, pn, rn
            }, null, 10211);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.getSearchBase());
        sb.append("client=kt");
        sb.append("&all=").append(keyword);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&uid=").append(DeviceUtil.getDeviceId());
        sb.append("&ver=").append(DeviceUtil.deviceName);
        sb.append("&ft=").append("music");
        sb.append("&iscar=1").append("&mobi=").append(1);
        sb.append("&cluster=0&strategy=2012");
        sb.append("&encoding=utf8").append("&rformat=json").append("&mobi=1")
                .append("&itemset=ksong").append("&hasmkv=1").append("&zt=1");
        sb.append("&vipver=").append(DeviceUtil.version);
        sb.append("&").append(getCommonParams());
        return sb.toString();
    }

    /**
     * Virtual user bought-items URL. All four identity keys are emitted even when a value is
     * empty, so the query shape does not change: an empty userId gives uid=.
     */
    public static String buildVirtualUserUrl(java.lang.String userId, java.lang.String sessionId, java.lang.String virtualUserId, java.lang.String virtualSessionId) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1301] >> 2 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyMoreArgs(new Object[]{
                    userId, sessionId, virtualUserId, virtualSessionId
            }, null, 10411);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.getVirtualBase());
        if (!TextUtils.isEmpty(userId)) {
            sb.append("uid=").append(userId);
        } else {
            sb.append("uid=");
        }
        if (!TextUtils.isEmpty(sessionId)) {
            sb.append("&sid=").append(sessionId);
        } else {
            sb.append("&sid=");
        }
        if (!TextUtils.isEmpty(virtualUserId)) {
            sb.append("&virtualUid=").append(virtualUserId);
        } else {
            sb.append("&virtualUid=");
        }
        if (!TextUtils.isEmpty(virtualSessionId)) {
            sb.append("&virtualSid=").append(virtualSessionId);
        } else {
            sb.append("&virtualSid=");
        }
        sb.append("&ver=").append(DeviceUtil.version);
        sb.append("&src=").append(DeviceUtil.source);
        sb.append("&packageName=").append(DeviceUtil.getPackageName());
        sb.append("&packageSign=").append(DeviceUtil.getPackageSign());
        sb.append("&op=bought");
        sb.append("&ptype=all");
        sb.append("&signver=new");
        sb.append("&carSource=").append(DeviceUtil.source);
        sb.append("&user=").append(DeviceUtil.getDeviceId());
        sb.append("&q36=").append(SignHelper.getQ36());
        return sb.toString();
    }

    /**
     * Artist songs URL: pn, rn, artist id, artist name and sort.
     */
    private static String getArtistMusicUrl(ArtistMusicRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1379] >> 0 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11033);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.artistMusic());
        JSONObject data = getCommonJson();
        try {
            data.put("pn", request.getPn());
            data.put("rn", request.getRn());
            data.put("id", request.getArtistId());
            data.put("artist", request.getArtist());
            data.put("sort", request.getSort());
        } catch (Exception e) {
            Logger.error(TAG, " m:getArtistMusicUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getArtistMusicUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Returns UrlConfig.getDefaultHost() unless the proxy supplies a value.
     */
    public static String getDefaultHost() {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1263] >> 3 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(null, null, 10108);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        return UrlConfig.getDefaultHost();
    }

    /**
     * Default signed payload: getWapiCommonParams with source and no extra entries.
     */
    private static String getDefaultWapiParams() {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1387] >> 3 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(null, null, 11100);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        return getWapiCommonParams(true, null);
    }

    /**
     * Band list info URL: id, pn and rn.
     */
    private static String getBandListInfoUrl(BandListRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1365] >> 2 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 10923);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.bandListInfo());
        JSONObject data = getCommonJson();
        try {
            data.put("id", request.getId());
            data.put("pn", request.getPn());
            data.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.error(TAG, " m:getBandListInfoUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getBandListInfoUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Hi-res zone URL: code added to buildCommonParams, Wapi-encoded.
     */
    private static String getHiResZoneUrl(HiResZoneRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1346] >> 5 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 10774);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.hiResZone());
        JSONObject data = buildCommonParams();
        try {
            data.put("code", request.getCode());
        } catch (Exception e) {
            Logger.debug(TAG, "getHiResZoneUrl exception " + e.getMessage());
        }
        sb.append(buildWapiParam(data.toString()));
        Logger.info(TAG, "getHiResZoneUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Builds the signed query of a request: time, sign, nonce, q36 and the encrypted data.
     */
    private static String getWapiCommonParams(boolean withSource, Map<String, Object> extraParams) {
        // Signed-body query for Wapi endpoints: a parameter map is built, turned into JSON,
        // encrypted with DataCipher and TARGET_KEY, and signed with the digest of time, nonce and
        // ciphertext. The result is query text only, starting with time=; callers prepend the
        // host.
        byte[] __sword_switches__ = SwordSwitches.switches1;
        String sign = null;
        if(__sword_switches__ != null && (__sword_switches__[1387] >> 4 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyMoreArgs(new Object[]{
                    withSource, extraParams
            }, null, 11101);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        // The current user is dereferenced without a null check, so a user object has to exist
        // when this runs.
        UserInfo userInfo = UserInfoManager.getCurrentUser();
        long currentTimeMillis = System.currentTimeMillis();
        String nonce = NonceGenerator.generate(10);
        Map<String, Object> params = new HashMap<>(8);
        params.put("loginUid", userInfo.getSourceType());
        params.put("loginSid", userInfo.getSessionId());
        params.put("user", DeviceUtil.getDeviceId());
        params.put("prod", DeviceUtil.version);
        params.put("carSource", DeviceUtil.source);
        // Extras are copied after the base keys and replace any with the same name.
        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // source is put last, so with withSource true it also replaces a source extra.
        if (withSource) {
            params.put("source", DeviceUtil.source);
        }
        String json = new JSONObject(params).toString();
        Logger.info(TAG, "getWapiCommonParams in data = " + json);
        String encrypted = null;
        try {
            encrypted = DataCipher.encodeToString(DataCipher.encrypt(json.getBytes(), TARGET_KEY.getBytes()));
            // The sign input is the concatenation time + nonce + ciphertext: time 1000, nonce abc
            // and ciphertext XYZ give digest(1000abcXYZ).
            sign = DigestUtil.digest(currentTimeMillis + nonce + encrypted);
        } catch (Exception e) {
            Logger.error(TAG, " m:getWapiCommonParams", e);
        }
        // On failure encrypted and sign stay null and appear as the text null in the query.
        return "time=" + currentTimeMillis + "&sign=" + sign + "&noneStr=" + nonce + "&q36=" + SignHelper.getQ36()
                + "&data=" + encrypted;
    }

    /**
     * Billboard list URL: ids joined with commas; an empty array leaves ids out.
     */
    private static String getBillboardListUrl(BillboardListRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1381] >> 4 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11053);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.billboardList());
        JSONObject data = getCommonJson();
        try {
            // Comma separated list of the ids
            StringBuilder ids = new StringBuilder();
            if (request.getIds().length > 0) {
                long[] idArray = request.getIds();
                for (int index = 0; index < idArray.length; index++) {
                    if (index < idArray.length - 1) {
                        ids.append(idArray[index]);
                        ids.append(",");
                    } else {
                        ids.append(idArray[index]);
                    }
                }
                data.put("ids", ids.toString());
            }
        } catch (Exception e) {
            Logger.error(TAG, " m:getBillbroadListUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getBillbroadListUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Holiday scene URL with a signed, encrypted body, the same scheme as getWapiCommonParams but
     * on buildCommonParams with carSource, corp and sceneId; here the query is appended to the
     * holiday path directly.
     */
    public static String getHolidayRequestUrl(long sceneId) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        String sign = null;
        if(__sword_switches__ != null && (__sword_switches__[1253] >> 6 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(sceneId, null, 10031);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        UserInfoManagerHolder.getInstance().getUserInfo();
        long currentTimeMillis = System.currentTimeMillis();
        String nonce = NonceGenerator.generate(10);
        JSONObject data = buildCommonParams();
        try {
            data.put("carSource", DeviceUtil.source);
            data.put("corp", "kuwo");
            data.put("sceneId", sceneId);
        } catch (Exception e) {
            Logger.debug(TAG, " m:getHolidayRequestURL" + e.getMessage());
        }
        String json = data.toString();
        Logger.info("holiday", "in data = " + json);
        String encrypted = null;
        try {
            encrypted = DataCipher.encodeToString(DataCipher.encrypt(json.getBytes(), TARGET_KEY.getBytes()));
            sign = DigestUtil.digest(currentTimeMillis + nonce + encrypted);
        } catch (Exception e) {
            Logger.error(TAG, " m:getHolidayRequestURL", e);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.holiday());
        sb.append("time=").append(currentTimeMillis);
        sb.append("&sign=").append(sign);
        sb.append("&noneStr=").append(nonce);
        sb.append("&q36=").append(SignHelper.getQ36());
        sb.append("&data=").append(encrypted);
        Logger.info("holiday", "holiday data = " + sb.toString());
        return sb.toString();
    }

    /**
     * Billboard songs URL: id, pn and rn.
     */
    private static String getBillboardMusicUrl(BillboardMusicRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1381] >> 7 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11056);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.billboardMusic());
        JSONObject data = getCommonJson();
        try {
            data.put("id", request.getId());
            data.put("pn", request.getPn());
            data.put("rn", request.getRn());
        } catch (Exception e) {
            Logger.error(TAG, " m:getBillbroadMusicUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getBillbroadMusicUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Home classify list URL with the signed payload built without source.
     */
    private static String getHomeClassifyListUrl(HomeClassifyListRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1388] >> 6 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11111);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.homeClassifyList());
        sb.append(getWapiCommonParams(false, null));
        Logger.info(TAG, "getHomeClassifyListUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Radio search URL: pn, rn and key.
     */
    private static String getSearchRadioByKeyUrl(SearchRadioRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1376] >> 5 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11014);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.searchRadioByKey());
        JSONObject data = getCommonJson();
        try {
            data.put("pn", request.getPn());
            data.put("rn", request.getRn());
            data.put("key", request.getKey());
        } catch (Exception e) {
            Logger.error(TAG, " m:getSearchRadioByKeyUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getSearchRadioByKeyUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Search association URL: keyword under k.
     */
    private static String getHotKeyAssociationUrl(HotKeyAssociationRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1358] >> 4 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 10869);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.Endpoints.hotKeyAssociation());
        JSONObject data = getCommonJson();
        try {
            data.put("k", request.getKeyword());
        } catch (Exception e) {
            Logger.error(TAG, " m:getHotKeyAssociationUrl", e);
        }
        sb.append(buildWdbParam(data.toString()));
        Logger.info(TAG, "getHotKeyAssociationUrl:" + sb.toString());
        return sb.toString();
    }

    /**
     * Search entry point: URL-encodes the keyword once, picks a builder by type and appends
     * srcfrom=sdk_ plus the SDK name. Types other than the five search types return null.
     */
    public static String buildSearchUrl(java.lang.String keyword, OnlineType type, int pn, int rn) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        String url = null;
        if(__sword_switches__ != null && (__sword_switches__[1273] >> 0 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyMoreArgs(new Object[]{
                    keyword, type, pn, rn
            }, null, 10185);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        try {
            // A null keyword makes URLEncoder.encode throw NullPointerException; the encoding
            // exception cannot occur for utf-8 and is ignored.
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        switch (type) {
            case SEARCH_ALL:
                url = buildSearchAllUrl(keyword, pn, rn);
                break;
            case SEARCH_MV:
                url = buildSearchMvUrl(keyword, pn, rn);
                break;
            case SEARCH_ALBUM:
                url = getSearchAlbumUrl(keyword, pn, rn);
                break;
            case SEARCH_ARTIST:
                url = getSearchArtistUrl(keyword, pn, rn);
                break;
            case SEARCH_PLAYLIST:
                url = getPlaylistSearchUrl(keyword, pn, rn);
                break;
            default:
                break;
        }
        // The five builders end with getCommonParams' '&', so srcfrom is appended without a
        // separator; with an SDK name of x the URL ends in ...&srcfrom=sdk_x.
        return url != null ? url + "srcfrom=sdk_" + SdkInfo.getSdkName() : url;
    }
}
