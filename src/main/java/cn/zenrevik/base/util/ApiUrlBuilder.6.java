package cn.zenrevik.base.util;
import cn.zenrevik.common.utils.KwDecode;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.unkeep.base.http.HttpKeys;
import cn.zenrevik.unkeep.base.utils.LocationUtils;
import cn.zenrevik.unkeep.mod.quku.OnlineRequest;
import crypto.CipherUtil;
import crypto.Digest;
import identity.SignHelper;
import location.LocationItem;
import prefs.PrefsReader;
import request.AlbumMusicRequest;
import request.BillBoardMusicRequest;
import request.HotSongListRequest;
import request.NewMusicRequest;
import request.PidMusicRequest;
import request.RadioListRequest;
import request.RadioMusicListRequest;
import request.RecommendDigitalAlbumRequest;
import request.SongListMusicRequest;

/**
 * Builds request URLs for the online catalogue, vinyl and playback endpoints. Every method first
 * checks one switch bit; when it is set and the proxy reports the call as supported, the proxy's
 * string is returned and nothing below runs.
 */
public class ApiUrlBuilder {
    private static final String TAG;
    public static final String BASE_PATH;

    private static String getRadioListUrl(RadioListRequest readListParam) {
        byte[] switches1 = SwordSwitches.switches1;
        // Shift binds tighter than the mask, so this reads bit 1 of byte 1381. For example, a byte
        // of 0b00000010 shifts to 1, masks to 1, and takes the proxy path. A null switch array or
        // a clear bit goes straight to the local build, as does an unsupported proxy result.
        if (switches1 != null && (switches1[1381] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(readListParam, null, 11050);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getRadioListUrl());
        JSONObject jSONObject = getCommonJson();
        // A failed put is only logged; the URL is still built from whatever keys were added before
        // the failure.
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
            // This request always carries the fixed field v = "2" alongside the paging fields.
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
     * The local path builds the URL from rn and pn alone; the request object is only passed along
     * to the proxy.
     */
    public static String getOnlineRequestUrl(OnlineRequest request, int rn, int pn) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1305] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{request, rn, pn}, null, 10442);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The zone type is fixed at 138 for every online request built locally.
        return buildZoneUrl(138, rn, pn);
    }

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
        // Each case either returns null or ends in break, including the breaks inside else and
        // try. No case falls through into the next.
        switch (requestType) {
            case 2:
            case 3:
            case 9:
                if (fids == null || fids.length < 1) {
                    Logger.debug(TAG, "[__buildUrl] fids is empty");
                    return null;
                }
                params.append("&fid=").append(joinIds(fids));
                break;
            case 4:
                // Type 4 needs at least one fid and a size of at least 1. It also adds the kid,
                // version and location parameters that the other types do not send.
                if (fids == null || fids.length < 1) {
                    Logger.debug(TAG, "[__buildUrl] fids is empty");
                    return null;
                } else if (premiumType < 1) {
                    Logger.debug(TAG, "[__buildUrl] size less than 1");
                    return null;
                } else {
                    params.append("&fid=").append(joinIds(fids));
                    params.append("&size=").append(premiumType);
                    String kid = DeviceUtil.getAppUid();
                    // The kid parameter is left out entirely when the app uid is empty.
                    if (!kid.equalsIgnoreCase("")) {
                        params.append("&kid=").append(kid);
                    }
                    params.append("&version=2");
                    params.append("&locationid=").append(LocationUtils.getLocationId());
                    break;
                }
            case 5:
                if (premiumType < 1) {
                    Logger.debug(TAG, "[__buildUrl] size less than 1");
                    return null;
                }
                params.append("&fid=").append(joinIds(fids));
                break;
            case 6:
                // Type 6 needs exactly one fid, a positive mid and a nonzero mtaste. Any other
                // combination yields null rather than a partial URL.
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
            case 8:
                // A null category returns null, while an empty one still sends "&cat=". The value
                // is percent-encoded as GBK, not UTF-8.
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
        // Every params fragment starts with "&" so it can follow ver directly. The fixed order is
        // base, type, uid, login, ver, the type-specific params, paytag/encode, then the common
        // params. For example, type 6 with mid 34 and mtaste 2 ends its params with
        // "&mid=34&mtaste=2".
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.Api.getBuildUrl());
        urlBuilder.append("type=").append(requestType);
        long uid = getLoginUserId();
        urlBuilder.append("&uid=").append(uid);
        // Only a positive user id counts as logged in; zero or a negative id sends login=0.
        if (uid > 0) {
            urlBuilder.append("&login=1");
        } else {
            urlBuilder.append("&login=0");
        }
        return urlBuilder.append("&ver=").append(DeviceUtil.version).append(params).append("&paytag=1&encode=utf8").append("&").append(getCommonParams()).toString();
    }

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
        // The operation name is appended directly after the common params, with no separator added
        // here.
        sb.append("op=getSoundEffectMessage");
        return sb.toString();
    }

    private static String getRecommendDigitalAlbumUrl(RecommendDigitalAlbumRequest p) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1353] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(p, null, 10831);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder(UrlConfig.Api.getRecommendDigitalAlbumUrl());
        // Sends only the common parameters, with no paging or id fields, through the WAPI
        // encoding.
        String data = buildCommonParams().toString();
        sb.append(buildWapiParam(data));
        String url = sb.toString();
        Logger.verbose(TAG, "getRecommendDigitalAlbumUrl:" + url);
        return url;
    }

    private static String getAlbumIdByMusicIdUrl(long musicId) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1367] >> 1 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(musicId, null, 10938);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder param = new StringBuilder();
        // This uses the app uid for uid, whereas buildUrl sends the login user id.
        param.append(UrlConfig.getAlbumIdBaseUrl()).append(getCommonParams()).append("&type=get_jm_info_m").append("&id=").append(musicId).append("&uid=").append(DeviceUtil.getAppUid());
        String url = param.toString();
        Logger.verbose(TAG, "getAlbumIdByMusicId:" + url);
        return url;
    }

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
        // The time is in milliseconds and the nonce is ten random characters, regenerated on every
        // call.
        long timestamp = System.currentTimeMillis();
        nonceStr = RandomStrings.generate(10);
        String jsonStr = buildCommonParams().toString();
        String cipherKey = "YOUR_CIPHER_KEY";
        Logger.verbose("getVinylAlbumRequestURL", "in data = " + jsonStr);
        String encStr = null;
        try {
            // the sign covers time, nonce and the encrypted payload
            byte[] cipherData = CipherUtil.encrypt(jsonStr.getBytes(), cipherKey.getBytes());
            // The sign is computed over the millisecond time, then the nonce, then the encoded
            // ciphertext, joined as plain text. For example, time 1000 and nonce "abc" hash
            // "1000abc" followed by the encoded data. The same time, nonce and data are sent
            // below, so reordering either side changes the signature.
            sign = Digest.hash(timestamp + nonceStr + (encStr = CipherUtil.encode(cipherData)));
        } catch (Exception e) {
            // If encryption or hashing throws, sign stays null and StringBuilder writes the text
            // "null". The data parameter is also "null" unless encoding finished before the hash
            // failed.
            sign = null;
            Logger.error(TAG, " m:getVinylAlbumRequestURL", e);
        }
        StringBuilder builder = new StringBuilder(UrlConfig.Vinyl.getAlbumRequestUrl());
        builder.append("time=");
        builder.append(timestamp);
        builder.append("&sign=");
        builder.append(sign);
        // The wire key is spelled "noneStr" and is sent as written.
        builder.append("&noneStr=");
        builder.append(nonceStr);
        builder.append("&q36=");
        builder.append(SignHelper.getQ36());
        builder.append("&data=");
        builder.append(encStr);
        Logger.verbose("getVinylAlbumRequestURL", "vinyl data = " + builder.toString());
        return builder.toString();
    }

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
        nonceStr = RandomStrings.generate(10);
        String jsonStr = buildCommonParams().toString();
        String cipherKey = "YOUR_CIPHER_KEY";
        Logger.verbose("getVinylCollectListURL", "in data = " + jsonStr);
        String encStr = null;
        try {
            byte[] cipherData = CipherUtil.encrypt(jsonStr.getBytes(), cipherKey.getBytes());
            sign = Digest.hash(timestamp + nonceStr + (encStr = CipherUtil.encode(cipherData)));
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
            // aid is sent as a JSON string, not a number.
            json.put("aid", String.valueOf(aid));
        } catch (Exception e) {
            Logger.debug(TAG, " m:getVinylAlbumDetail" + e.getMessage());
        }
        // The JSON is encoded first and then percent-encoded as UTF-8, so it can travel as the q
        // value. If the URL encoding throws, the unescaped encoded string is appended instead.
        String businesData = KwDecode.Kwencode(json.toString());
        try {
            businesData = URLEncoder.encode(businesData, "UTF-8");
        } catch (Exception e) {
            Logger.error(TAG, " m:getVinylAlbumDetail", e);
        }
        // The f value matches the accesskey placed inside the encoded JSON.
        urlBuilder.append("f=").append("YOUR_ACCESS_KEY");
        urlBuilder.append("&q36=").append(SignHelper.getQ36());
        urlBuilder.append("&q=").append(businesData);
        return urlBuilder.toString();
    }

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

    public static String getPlayUrl(long id) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1394] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(id, null, 11156);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Missing login values default to empty strings, so loginUid and loginSid are still
        // present but blank. None of the values are URL-encoded.
        String uid = PrefsReader.getString("", "login_uid", "");
        String sid = PrefsReader.getString("", "login_sid", "");
        // Returns a relative path with no host part.
        return "play2496?rid=" + id + "&carSource=" + DeviceUtil.version + "&q36=" + SignHelper.getQ36() + "&loginUid=" + uid + "&loginSid=" + sid + "&user=" + DeviceUtil.getDeviceId();
    }

    public static String getRecommendSectionsUrl() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1287] >> 4 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 10301);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuffer strBuff = new StringBuffer(UrlConfig.getRecommendSectionsBaseUrl());
        // Common params are appended directly before "usehttps=1", with no separator added here.
        // The remaining flags are fixed for every call.
        strBuff.append("type=recommend_sections&").append(getCommonParams()).append("usehttps=1").append("&uid=").append(DeviceUtil.getAppUid()).append("&apiv=10&dailyrec=1").append("&showFans=0&mobileType=ar");
        return strBuff.toString();
    }

    public static String getVinylLimitedFreeInfo(String id) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1347] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(id, null, 10779);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.Api.getVinylLimitedFreeUrl());
        // The whole payload build sits inside the try. On any failure, the returned URL is the
        // bare base with no encoded parameters appended.
        try {
            JSONObject jSONObject = buildCommonParams();
            jSONObject.put("devId", DeviceUtil.getDeviceId());
            jSONObject.put("appUid", DeviceUtil.getAppUid());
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
     * Wraps JSON text for endpoints that take the WAPI format, using the app key and secret. It is
     * kept separate from buildWdbParam, which uses a different encoder.
     */
    private static String buildWapiParam(String data) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1265] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(data, null, 10126);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // This logs the plain JSON before it is encoded.
        Logger.verbose(TAG, "createWAPIParam data:" + data);
        return WapiParamEncoder.encode(data, HttpKeys.getAppKey(), HttpKeys.getAppSecret());
    }

    /**
     * Wraps JSON text for endpoints that take the WDB format. Every paging builder above appends
     * its output directly after the base URL.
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
        return WdbParamEncoder.encode(data, HttpKeys.getAppKey(), HttpKeys.getAppSecret());
    }
}
