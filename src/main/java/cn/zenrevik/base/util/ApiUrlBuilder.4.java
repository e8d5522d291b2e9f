package cn.zenrevik.base.util;

import android.os.Build;
import android.text.TextUtils;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.unkeep.base.http.HttpSigner;
import cn.zenrevik.unkeep.mod.userinfo.UserInfoManagerHolder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import crypto.Base64Coder;
import crypto.Encryptor;

import mediarequest.ChannelInfoRequest;
import mediarequest.ChannelOpPagedRequest;
import mediarequest.ChannelOpRequest;
import mediarequest.FetchAllLocationRequest;
import mediarequest.FmByCategoryRequest;
import mediarequest.FmCategoryRequest;
import mediarequest.LocationFmRequest;
import mediarequest.MediaQualityRequest;
import mediarequest.MediaRequest;
import mediarequest.SearchFmRequest;
import mediarequest.SearchVideoRequest;
import mediarequest.UserWebRequest;
import mediarequest.VideoByMusicIdRequest;
import mediarequest.VideoCategoryDetailRequest;
import mediarequest.VideoOperationRequest;
import mediarequest.VideoRateInfoRequest;
import mediarequest.VideoRequest;

import paramrequest.ParamRequest;

import prefs.PrefsReader;

import request.AlbumIdByMusicIdRequest;
import request.AlbumMusicRequest;
import request.AlbumPayInfoRequest;
import request.AllBandListRequest;
import request.AllPayAlbumRequest;
import request.ArtistAlbumRequest;
import request.ArtistMusicRequest;
import request.ArtistsRequest;
import request.BandListInfoRequest;
import request.BannerListRequest;
import request.BaseRequest;
import request.BillboardListRequest;
import request.BillboardMusicRequest;
import request.CarRecInfoRequest;
import request.CategoriesRequest;
import request.ClassifyArtistListRequest;
import request.CollectAlbumRequest;
import request.CollectFiveOneVoiceMusicRequest;
import request.CollectFiveOneVoiceMusicStatusRequest;
import request.CollectInfoRequest;
import request.CollectSongListRequest;
import request.CollectedFiveOneVoiceMusicRequest;
import request.CommonParamsRequest;
import request.DailyDiscoveryMusicRequest;
import request.DailyHotMusicRequest;
import request.DailyMusicRequest;
import request.DailyNewMusicRequest;
import request.DailyReviewMusicRequest;
import request.FetchMusicByBillBoardIdRequest;
import request.FetchMusicByPidRequest;
import request.FetchMusicBySongListIdRequest;
import request.FetchNewMusicRequest;
import request.FiveOneVoiceAlbumRequest;
import request.FiveOneVoiceMusicRequest;
import request.HiResZoneRequest;
import request.HolidayRequest;
import request.HomeClassifyListRequest;
import request.HotKeyAssociationRequest;
import request.HotKeyRequest;
import request.LikeRadioRequest;
import request.MoreAlbumInfoNewRequest;
import request.MoreAlbumInfoRequest;
import request.MoreArtistInfoRequest;
import request.MoreSongListInfoRequest;
import request.MusicInfoRequest;
import request.MusicLyricRequest;
import request.MusicQualityRequest;
import request.PagedRequest;
import request.PauseMusicRequest;
import request.PaySwitchInfoRequest;
import request.PaySwitchPayBarInfoRequest;
import request.PaySwitchTryInfoRequest;
import request.PersonalRecConfigRequest;
import request.PurchasedListRequest;
import request.RadioListRequest;
import request.RadioMusicListRequest;
import request.RankListRequest;
import request.RecommendAndHotSongListRequest;
import request.RecommendDigitalAlbumRequest;
import request.RecommendListRequest;
import request.SceneRequest;
import request.SearchAccurateRequest;
import request.SearchAlbumRequest;
import request.SearchArtistRequest;
import request.SearchDirectRequest;
import request.SearchMusicRequest;
import request.SearchRadioRequest;
import request.SearchSongListRequest;
import request.SearchTipsRequest;
import request.SignedTagListRequest;
import request.SimilarSongRequest;
import request.SongListByTagRequest;
import request.SoundSceneListRequest;
import request.StrongLoginConfigRequest;
import request.SubscribeArtistRequest;
import request.TSRecDataListRequest;
import request.TagListRequest;
import request.TryTokenRequest;
import request.VipInfoV2Request;
import request.VipSongListRequest;
import request.VipZoneCategoryRequest;
import request.VoiceTipInfoRequest;
import request.YoungModeCategoryRequest;
import request.YoungModeClassifyRequest;
import request.YoungModeIndexRequest;
import request.YoungModeListRequest;
import request.YoungModeRankRequest;
import request.ZoneTagRequest;

import sign.SignHelper;

import org.json.JSONObject;

/**
 * Static builders that turn request objects or plain arguments into request URLs, logging many of
 * the results. The getUrl and getRequestUrl methods dispatch on the request's runtime type.
 */
public class ApiUrlBuilder {

    private static final String TAG;
    public static final String BASE_PATH;

    /**
     * Pass pn below zero to leave out both start and count. Pass a null uidList to leave out
     * issub.
     */
    public static String getFanListUrl(long uid, int pn, int rn, String uidList) {
        // Every builder here starts with the same gate. Only when the switch array exists and the
        // tested bit is set is SwordProxy consulted. Its result is returned only if it reports
        // isSupported; otherwise the URL is built locally below.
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
        // The raw query string is handed to buildEncodedUrl, which produces the final URL.
        return buildEncodedUrl(builder.toString());
    }


    public static String getConfigUrl() {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1279] >> 1 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10234);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // The common parameters are placed ahead of the type so that both go through the
        // encryption below.
        String sb = getCommonParams() + "type=getconfig";
        Logger.print(TAG, sb);
        // the query is encrypted and then encoded into the q parameter
        byte[] bytes = sb.getBytes();
        // String.getBytes() with no argument uses the platform default charset. The encrypted
        // bytes therefore depend on that charset for any non-ASCII parameter.
        byte[] encrypted = Encryptor.encrypt(bytes, bytes.length, Encryptor.KEY, Encryptor.KEY_LENGTH);
        byte[] encoded = Base64Coder.encode(encrypted, encrypted.length);
        String q = new String(encoded);
        // The q value is appended exactly as the Base64 output, with no further URL encoding.
        String url = UrlConfig.getConfigBaseUrl() + "f=kuwo&q=" + q;
        Logger.print(TAG, url);
        return url;
    }

    private static String getDailyHotMusicUrl(DailyHotMusicRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1375] >> 0 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 11001);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // The request body is a JSON object built from the common fields, then wrapped by
        // buildWdbParam and appended to the endpoint URL.
        StringBuilder str = new StringBuilder(UrlConfig.Music.getDailyHotUrl());
        JSONObject rt = getCommonJson();
        // A failing put is logged and swallowed. The URL is still built from whatever fields were
        // added before the failure, so pn or channel may be absent.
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
            // uid is added only when user info exists and this check passes. Otherwise the JSON
            // carries only the common fields.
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

    public static String getRequestUrl(MediaRequest request) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1324] >> 3 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10596);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // Types are tested in this order and the first match wins, so a subtype must come before
        // any listed type it extends. A MediaRequest of any other type yields null.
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
            return getLocationFmUrl((LocationFmRequest) request);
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
            return getMediaQualityUrl((MediaQualityRequest) request);
        }
        if (request instanceof UserWebRequest) {
            return getUserWebUrl((UserWebRequest) request);
        }
        return null;
    }

    private static String getDailyMusicUrl(DailyMusicRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1372] >> 4 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 10981);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // Unlike the other daily builders, this one sends only the common JSON fields, with no pn
        // or channel.
        StringBuilder str = new StringBuilder(UrlConfig.Music.getDailyUrl());
        JSONObject rt = getCommonJson();
        str.append(buildWdbParam(rt.toString()));
        String sb = str.toString();
        Logger.log(TAG, "getDailyMusicUrl:" + sb);
        return sb;
    }

    public static String getHotUrl(int pn, int rn) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1303] >> 7 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{pn, rn}, null, 10432);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // The caller's page index is zero-based while the server's page parameter is one-based.
        // For example, pn 0 and rn 20 produce "page=1&pageSize=20".
        int pn1 = pn + 1;
        String url = UrlConfig.Music.getHotUrl();
        String url2 = new StringBuilder(url).append("type=hot").append("&").append(getCommonParams()).append("page=" + pn1).append("&pageSize=" + rn).toString();
        return url2;
    }

    public static String getUrl(BaseRequest request) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1335] >> 2 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(request, null, 10683);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // Types are tested in this order and the first match wins. A request type that extends
        // another listed type must be tested before it, or it will be routed to the parent's
        // builder. Unmatched types return null.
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
            return buildBillboardMusicUrl((BillboardMusicRequest) request);
        }
        if (request instanceof BillboardListRequest) {
            return buildBillboardListUrl((BillboardListRequest) request);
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
            return buildArtistMusicUrl((ArtistMusicRequest) request);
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
            return buildSearchRadioByKeyUrl((SearchRadioRequest) request);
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
        if (request instanceof SignedTagListRequest) {
            // The signed tag list URL is built only when HttpSigner holds a non-empty sign.
            // Otherwise this branch skips the remaining else chain and the method falls through to
            // return null.
            if (!TextUtils.isEmpty(HttpSigner.getSign())) {
                return getSignedTagListUrl(HttpSigner.getSign(), request.getPn(), request.getRn());
            }
        } else if (request instanceof SceneRequest) {
            return getSceneUrl((SceneRequest) request);
        } else {
            if (request instanceof HolidayRequest) {
                return buildHolidayUrl(((HolidayRequest) request).getId());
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
                return getCollectInfoUrl((CollectInfoRequest) request);
            }
            if (request instanceof AllBandListRequest) {
                return getAllBandListUrl((AllBandListRequest) request);
            }
            if (request instanceof BandListInfoRequest) {
                return buildBandListInfoUrl((BandListInfoRequest) request);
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
                return buildHotKeyAssociationUrl((HotKeyAssociationRequest) request);
            }
            if (request instanceof HomeClassifyListRequest) {
                return buildHomeClassifyListUrl((HomeClassifyListRequest) request);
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
                return buildHiResZoneUrl((HiResZoneRequest) request);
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
                return getFetchMusicByBillBoardIdUrl((FetchMusicByBillBoardIdRequest) request);
            }
            if (request instanceof CommonParamsRequest) {
                return getCommonParamsUrl();
            }
        }
        return null;
    }

    /**
     * Appends the shared device and login parameters to the caller's builder and returns the whole
     * builder as a string. Every parameter starts with '&', so the builder should already hold at
     * least one parameter. When the proxy supplies the result, the builder is left unchanged.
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
        // Missing login values default to empty strings. In that case the query still carries the
        // keys, as "&loginUid=&loginSid=".
        String loginUid = PrefsReader.getString("", "login_uid", "");
        String loginSid = PrefsReader.getString("", "login_sid", "");
        // Values are appended as they are, with no URL encoding.
        sb.append("&src=");
        sb.append(DeviceUtil.source);
        sb.append("&packageName=");
        sb.append(DeviceUtil.getPackageName());
        sb.append("&packageSign=");
        sb.append(DeviceUtil.getPackageSign());
        sb.append("&version=");
        sb.append(DeviceUtil.version);
        sb.append("&dev_id=");
        String devId = DeviceUtil.getDeviceId();
        // TextUtils.isEmpty covers both null and "", so the server always receives a dev_id value,
        // falling back to "0".
        if (!TextUtils.isEmpty(devId)) {
            sb.append(devId);
        } else {
            sb.append("0");
        }
        sb.append("&dev_name=");
        sb.append(DeviceUtil.deviceName);
        sb.append("&devType=");
        String deviceType = Build.MODEL;
        // The model name is sent without spaces, e.g. "Pixel 7 Pro" becomes "Pixel7Pro". The trim
        // only strips other leading or trailing whitespace left after the spaces are removed.
        if (deviceType.contains(" ")) {
            sb.append(deviceType.replaceAll(" ", "").trim());
        } else {
            sb.append(deviceType);
        }
        sb.append("&sx=");
        sb.append(DeviceUtil.getSx());
        sb.append("&from=android");
        // Sent as width*height, e.g. 1920 and 720 give "devResolution=1920*720".
        sb.append("&devResolution=");
        sb.append(DeviceUtil.resolutionWidth);
        sb.append("*");
        sb.append(DeviceUtil.resolutionHeight);
        sb.append("&q36=");
        sb.append(SignHelper.getQ36());
        // carSource repeats the src value appended above.
        sb.append("&carSource=");
        sb.append(DeviceUtil.source);
        sb.append("&loginUid=");
        sb.append(loginUid);
        sb.append("&loginSid=");
        sb.append(loginSid);
        sb.append("&user=");
        sb.append(DeviceUtil.getUser());
        return sb.toString();
    }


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
        // A failing put is logged and the URL is still built, possibly without pn or channel.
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


    private static String getPaySwitchInfoUrl(PaySwitchInfoRequest obj) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1350] >> 5 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyOneArg(obj, null, 10806);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // The pay switch URLs use buildCommonParams with buildWapiParam. The daily music URLs use
        // getCommonJson with buildWdbParam instead.
        JSONObject buildCommonParams = buildCommonParams();
        String param = buildCommonParams.toString();
        String url = new StringBuilder(UrlConfig.PaySwitch.getInfoUrl()).append(buildWapiParam(param)).toString();
        Logger.log(TAG, "getPaySwitchInfoUrl:" + url);
        return url;
    }


    public static String getPidByUidUrl(long cid, int pn, int rn) {
        if (SwordSwitches.switches1 != null) {
            if ((SwordSwitches.switches1[1306] >> 2 & 0x1) > 0) {
                SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{cid, pn, rn}, null, 10451);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
        }
        // The common parameters are appended directly after the web base URL and before f=web.
        String url = UrlConfig.getWebBaseUrl();
        String url2 = new StringBuilder(url).append(getCommonParams()).append("f=web&type=get_pid_by_uid").append("&uid=").append(cid).append("&count=").append(pn).append("&start=").append(rn).toString();
        return url2;
    }


    /**
     * Returns a builder rather than a string, so callers can keep appending parameters before the
     * URL is finished.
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
        String loginUid = PrefsReader.getString("", "login_uid", "");
        String loginSid = PrefsReader.getString("", "login_sid", "");
        UserInfo userInfo = UserInfoManager.getCurrentUser();
        // The base URL with its timestamp part must come first, because every later parameter
        // starts with '&'.
        url.append(getBaseUrlWithTimestamp(false));
        url.append("&ver=");
        url.append(DeviceUtil.version);
        url.append("&src=");
        url.append(DeviceUtil.source);
        url.append("&carSource=");
        url.append(DeviceUtil.source);
        // other is inserted verbatim between carSource and timestamp. It must therefore begin with
        // '&' and be encoded already.
        url.append(other);
        url.append("&timestamp=");
        url.append(timeStamp);
        // accttype=1 is added only when there is no current user or the user's source type is zero
        // or negative. Users with a positive source type are sent without it.
        if (userInfo == null || userInfo.getSourceType() <= 0) {
            url.append("&accttype=1");
        }
        // uid and sid come from stored prefs, not from userInfo. They are sent empty when nothing
        // is stored.
        url.append("&uid=");
        url.append(loginUid);
        url.append("&sid=");
        url.append(loginSid);
        return url;
    }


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
        // A failing put is logged and the URL is still built, possibly without pn or channel.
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
        // If position cannot be put, the failure is logged and the URL is built from the common
        // parameters alone.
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
}
