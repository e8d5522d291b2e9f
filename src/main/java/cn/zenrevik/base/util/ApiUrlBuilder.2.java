package cn.zenrevik.base.util;
import android.text.TextUtils;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.common.utils.KwDecode;
import cn.zenrevik.service.DownloadProxy;
import cn.zenrevik.unkeep.mod.quku.OnlineRequest;
import cn.zenrevik.unkeep.mod.quku.OnlineType;
import cn.zenrevik.unkeep.mod.userinfo.UserInfoManagerHolder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;
import request.PagedRequest;
import request.SoundSceneRequest;
import request.ClassifyArtistRequest;
import request.SimilarSongRequest;
import request.AlbumInfoRequest;
import request.SongListTagRequest;
import request.AlbumIdsRequest;
import request.ArtistInfoRequest;
import request.SongListInfoRequest;
import request.CollectAlbumRequest;
import userlist.ApiRequest;
import userlist.MusicListDetailRequest;
import userlist.FavoriteRequest;
import userlist.FavoriteStateRequest;
import userlist.UpdateListRequest;
import userlist.UserMusicListRequest;
import video.VideoRequest;
import crypto.ByteCipher;
import crypto.ByteDecoder;
import crypto.DigestUtil;
import prefs.PrefsReader;
import sign.SignHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds request URLs for the music, user and device endpoints. Every method first tests one bit
 * of SwordSwitches.switches1. When that bit is set and the proxy reports isSupported, the proxy's
 * result is returned unchanged and nothing below it runs.
 */
public class ApiUrlBuilder {
    private static final String TAG;
    /**
     * Also the first input of the mobile login secret. Changing it changes every secret built from
     * it.
     */
    public static final String BASE_PATH;

    /**
     * 构建专区请求参数（加密后）
     */
    private static String buildZoneParams(int id, int start, int count) {
        byte[] switches1 = SwordSwitches.switches1;
        // Tests bit 5 of byte 1305. A null switches1 array always falls through to the local build
        // below. The same pattern, with its own byte, bit and id, opens every method in this
        // class.
        if (switches1 != null && (switches1[1305] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{id
                    , start, count}, null, 10446);
            if (sword.isSupported) return (String) sword.result;
        }

        // Both default to an empty string when nobody has logged in, so loginUid and loginSid are
        // then sent as a pair of bare quotes.
        String loginUid = PrefsReader.getString("", "login_uid", "");
        String loginSid = PrefsReader.getString("", "login_sid", "");

        // The encrypted and decoded payload is appended right after "q=". Nothing else may be
        // appended before it.
        StringBuilder sb = new StringBuilder("from=kwCar").append("&q=");
        Map<String, Object> map = new HashMap<>(8);
        map.put("id", id);
        map.put("start", start);
        map.put("count", count);
        // Text values get literal double quotes added here; the numbers id, start, count and
        // timestamp go in bare. Keep this split when adding keys.
        map.put("channel", "\"" + AppInfo.getChannelName() + "\"");
        map.put("ver", "\"" + AppInfo.getVersionName() + "\"");
        // Read at build time, so a stored URL carries the moment it was built, not the moment it
        // is sent.
        map.put("timestamp", System.currentTimeMillis());
        map.put("carSource", "\"" + DeviceUtil.SOURCE + "\"");
        map.put("source", "\"" + DeviceUtil.SOURCE + "\"");
        map.put("loginUid", "\"" + loginUid + "\"");
        map.put("loginSid", "\"" + loginSid + "\"");
        map.put("devId", "\"" + DeviceUtil.getDeviceId() + "\"");
        // Stays null if any step in the try block throws, and that null is what the caller
        // receives.
        String params = null;
        try {
            String paramStr = NumberParser.mapToString(map);
            // 明文参数含登录凭证，只记录参数名
            Logger.info(TAG, "buildZoneParams: 专区请求加密前的参数:" + map.keySet());
            // Uses the platform default charset, which on Android is UTF-8.
            byte[] bs = paramStr.getBytes();
            int len = bs.length;
            // Encrypts the whole byte array; len is its full length, not a prefix.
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
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1389] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 11115);
            if (sword.isSupported) return (String) sword.result;
        }

        String url = UrlConfig.ApiPaths.classifyArtistBase() + buildWapiParams();
        Logger.info(TAG, "getClassifyArtistListUrl:" + url);
        return url;
    }

    public static String getConvertMvUrl(long rid, String quality) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1280] >> 0 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{rid
                    , quality}, null, 10241);
            if (sword.isSupported) return (String) sword.result;
        }

        // br and sig are sent empty. rid, quality and the network type are the only
        // caller-specific values.
        String url = "type=convert_mv_url2&rid=" + rid + "&quality=" + quality + "&network="
                + NetworkStateUtil.getNetworkType() + "&mode=audition&format=mp4&br=&sig=";
        return buildEncodedUrl(url);

    }

    /**
     * 获取相似歌曲列表
     */
    private static String getSimilarSongUrl(SimilarSongRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1384] >> 6 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 11079);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.similarSongBase());
        JSONObject jsonObject = getCommonJson();
        // A failing put is only logged. The URL is still built from whatever fields were set
        // before it.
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

    private static String getPagedUrl(PagedRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1359] >> 6 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10879);
            if (sword.isSupported) return (String) sword.result;
        }

        // pn and rn become the start and count of the zone request.
        return buildZoneUrl(148, request.getPn(), request.getRn());
    }

    public static String getAddDeviceUrl(int uid, String sid, String devKey) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1274] >> 3 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{uid
                    , sid, devKey}, null, 10196);
            if (sword.isSupported) return (String) sword.result;
        }

        return UrlConfig.ServerPaths.base() + "op=adddev&uid=" + uid + "&sid=" + sid + "&devkey=" + devKey + "&" + getCommonParams();
    }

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

        // An empty quality falls back to MP4L.
        if (!NumberParser.isEmptyString(request.getQuality())) {
            sb.append("&quality=");
            sb.append(request.getQuality());
        } else {
            sb.append("&quality=");
            sb.append("MP4L");
        }


        // secureScreen=1 is sent only when screen capture is not allowed.
        if (!allowScreenCapture) {
            sb.append("&secureScreen=1");
        }
        sb.append("&uid=");
        sb.append(DeviceUtil.getUid());
        return sb.toString();
    }

    /**
     * 播放列表操作
     */
    public static String getPlaylistCmdUrl(String cmd, long rid, int plNum, int musicNum) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1289] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{cmd
                    , rid, plNum, musicNum}, null, 10318);
            if (sword.isSupported) return (String) sword.result;
        }

        // The uid comes from the current user's info, while devid carries DeviceUtil.getUid().
        int uid = UserInfoManagerHolder.getInstance().getUserInfo().getUid();
        return UrlConfig.playlistBase() + "&cmd=" + cmd + "&uid=" + uid + "&devid="
                + DeviceUtil.getUid() + "&rid="
                + rid + "&plnum=" + plNum + "&musicnum=" + musicNum + "&" + getCommonParams();
    }

    private static String buildZoneUrl(int id, int start, int count) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1362] >> 4 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{id
                    , start, count}, null, 10901);
            if (sword.isSupported) return (String) sword.result;
        }

        // The q36 signature is computed at call time and must follow the zone params.
        return UrlConfig.ApiPaths.zoneBase() + buildZoneParams(id, start, count) + "&q36="
                + SignHelper.getSign();
    }


    /**
     * 检查设备是否绑定接口
     */
    public static String getCheckDeviceUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1274] >> 1 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(null, null, 10194);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(UrlConfig.ServerPaths.base());
        builder.append("op=chkdev");
        builder.append("&uid=");
        // The uid comes from getLoginUid(), while the sid comes from the stored user info.
        builder.append(UserInfoManagerHolder.getInstance().getLoginUid());
        builder.append("&sid=");
        builder.append(UserInfoManagerHolder.getInstance().getUserInfo().getSid());
        builder.append("&devkey=");
        builder.append(DeviceUtil.getDeviceId());
        builder.append("&").append(getCommonParams());

        Logger.trace(TAG, "IListObserver_loadComplete(mid):url " + builder.toString());
        return builder.toString();
    }

    private static String getMoreAlbumInfoNew(AlbumInfoRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1352] >> 1 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10818);
            if (sword.isSupported) return (String) sword.result;
        }

        String reqContent;
        JSONObject jsonObject = buildCommonParams();
        // A failing put is only logged, and the URL is built without albumId.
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

    public static String searchVinylInfo(OnlineRequest request, String keyword, int offset, int limit) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1259] >> 4 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{request
                    , keyword, offset, limit}, null, 10077);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder url = new StringBuilder();
        OnlineType ot = request.getType();
        // Only sent for VINYL_ARTIST_MUSIC_LIST.
        String aid = String.valueOf(request.getResourceId());
        // switch on a null type throws, so request.getType() must not be null. Any type not listed
        // only logs. The URL then has no path and begins directly with "f=".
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
            default:
                Logger.d("kwtest", "\u53c2\u6570\u9519\u8bef");
                break;
        }
        JSONObject jsonObject = buildCommonParams();
        try {
            jsonObject.put("plat", "kwcm");
            jsonObject.put("accesskey", "YOUR_ACCESS_KEY");
            // VINYL_ARTIST_LIST sends only the common fields plus plat and accesskey.
            // VINYL_ARTIST_MUSIC_LIST adds aid, offset and limit. Every search type sends keyword,
            // offset and limit.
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
        // The JSON is Kwencode'd first and then URL-encoded, so that characters in the encoded
        // text survive as one query value. If URL encoding throws, the Kwencode'd text is used as
        // is.
        String encode = KwDecode.Kwencode(jsonObject.toString());
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice.
            encode = URLEncoder.encode(encode, "UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, " m:searchVinylInfo", e);
        }
        url.append("f=").append("YOUR_ACCESS_KEY")
                .append("&q36=").append(SignHelper.getSign())
                .append("&q=").append(encode);
        return url.toString();
    }

    public static String getCloudUnCheckUrl(int uid, String sid) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1275] >> 0 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{uid
                    , sid}, null, 10201);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(UrlConfig.ServerPaths.base());
        // Fixed query for the cloud check, followed by the caller's uid and sid and then the
        // common params.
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
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1356] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10851);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder sb = new StringBuilder(UrlConfig.ApiPaths.moreAlbumInfoBase());
        JSONObject jsonObject = getCommonJson();
        try {

            StringBuilder sb1 = new StringBuilder();
            // getIds() must not be null. An empty array leaves "ids" out of the JSON. For ids {1,
            // 2, 3} the value is "1,2,3", with no trailing comma.
            if (request.getIds().length > 0) {
                long[] albumIds = request.getIds();
                for (int i = 0; i < albumIds.length; i++) {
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
            // A null or empty name, artist or album is sent as an empty parameter. Any other value
            // is URL-encoded as UTF-8.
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

    public static String getMobileLoginUrl(String mobile) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1295] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(mobile, null, 10363);
            if (sword.isSupported) return (String) sword.result;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // The "4" here is the same type sent in the query below. For mobile "123" and time 1000,
        // value is "12341000".
        String value = mobile + "4" + currentTimeMillis;

        // Digests BASE_PATH and value separately, uppercases each, concatenates them in that
        // order, then digests and uppercases the result. Changing the order or the case changes
        // the secret.
        String secret = DigestUtil.digest(DigestUtil.digest(BASE_PATH).toUpperCase() + DigestUtil.digest(value).toUpperCase()).toUpperCase();

        // tm must be the same currentTimeMillis that went into value, or it will not match the
        // secret.
        StringBuilder appender = new StringBuilder().append("mobile=");
        StringBuilder url = appender.append(mobile).append("&type=")
                .append(4)
                .append("&tm=").append(currentTimeMillis)
                .append("&secret=").append(secret);
        // The query string, extended by appendCommonParams, is passed as bytes together with the
        // auth host.
        return buildHostParamUrl(UrlConfig.AuthPaths.url(), appendCommonParams(url).getBytes());
    }

    private static String buildUrlFromParam(ApiRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1334] >> 5 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 10678);
            if (sword.isSupported) return (String) sword.result;
        }

        // Only these five request types have a URL. Any other ApiRequest returns null.
        if (request instanceof UpdateListRequest) {
            return getUpdateListUrl((UpdateListRequest) request);
        } else if (request instanceof UserMusicListRequest) {
            return getAllUserMusicListUrl((UserMusicListRequest) request);
        } else if (request instanceof MusicListDetailRequest) {
            return getMusicListDetailUrl((MusicListDetailRequest) request);
        } else if (request instanceof FavoriteRequest) {
            return getFavoriteUrl((FavoriteRequest) request);
        } else if (request instanceof FavoriteStateRequest) {
            return getFavoriteStateUrl((FavoriteStateRequest) request);
        }
        return null;
    }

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
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1267] >> 4 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyMoreArgs(new Object[]{rid
                    , format, br, sig, priority, token, timestamp, downType}, null, 10141);
            if (sword.isSupported) return (String) sword.result;
        }

        StringBuilder value = new StringBuilder();
        // -1 when the preference was never stored; it is then sent as localUid=-1.
        int localUid = PrefsReader.getInt("", "temporary_pay_uid", -1);
        value.append("type=");
        // The endpoint type depends on AppInfo.isSkinEnabled().
        value.append(AppInfo.isSkinEnabled() ? "convert_url2_for_car" : "convert_url_with_sign");
        value.append("&br=");
        // An empty or null br or sig is sent as "0". format and priority are appended as given.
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
        value.append(NetworkStateUtil.getNetworkName());
        // SONG maps to download and PREFETCH to prefetch. Every other value, including null, maps
        // to play.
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
        value.append(DeviceUtil.getUid());
        // token is added only when non-empty and timestamp only when positive. Zero or a negative
        // timestamp is left out.
        if (!NumberParser.isEmptyString(token)) {
            value.append("&token=");
            value.append(token);
        }
        if (timestamp > 0) {
            value.append("&timestamp=");
            value.append(timestamp);
        }
        Logger.trace(TAG, "playProcess -> play -> getSongUrl Params:" + value);
        // The common params are signed together with the song params. Anything appended to the
        // result afterwards is outside the signature.
        String playUrl = UrlSigner.sign(getCommonParams(), value.toString());
        return playUrl;
    }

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

    private static String getSoundSceneListUrl(SoundSceneRequest request) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1383] >> 2 & 1) > 0) {
            SwordProxyResult sword = SwordProxy.proxyOneArg(request, null, 11067);
            if (sword.isSupported) return (String) sword.result;
        }

        String url = UrlConfig.ApiPaths.soundSceneBase() + buildWapiParams();
        Logger.info(TAG, "getSoundSceneListUrl:" + url);
        return url;
    }
}
