package cn.zenrevik.base.util;

import android.text.TextUtils;

import cn.zenrevik.application.App;
import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.crypto.DataCipher;
import cn.zenrevik.base.util.crypto.DigestUtil;
import cn.zenrevik.base.util.prefs.PrefsReader;
import cn.zenrevik.base.util.request.ArtistMusicRequest;
import cn.zenrevik.base.util.request.BandListRequest;
import cn.zenrevik.base.util.request.BillboardListRequest;
import cn.zenrevik.base.util.request.BillboardMusicRequest;
import cn.zenrevik.base.util.request.HiResZoneRequest;
import cn.zenrevik.base.util.request.HomeClassifyListRequest;
import cn.zenrevik.base.util.request.HotKeyAssociationRequest;
import cn.zenrevik.base.util.request.SearchAccurateRequest;
import cn.zenrevik.base.util.request.SearchMusicRequest;
import cn.zenrevik.base.util.request.SearchRadioRequest;
import cn.zenrevik.base.util.request.YoungModeClassifyRequest;
import cn.zenrevik.base.util.request.YoungModeIndexRequest;
import cn.zenrevik.base.util.request.YoungModeListRequest;
import cn.zenrevik.base.util.sign.SignHelper;
import cn.zenrevik.base.util.user.UserPageRequest;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.unkeep.mod.quku.OnlineType;
import cn.zenrevik.unkeep.mod.userinfo.UserInfoManagerHolder;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds request URLs. Three shapes appear: plain query strings, JSON payloads passed through
 * buildWdbParam or buildWapiParam, and queries signed with time, nonce and encrypted data.
 */
public class ApiUrlBuilder {

    private static final String TAG;

    private static String buildUserPageUrl(UserPageRequest request) {
        // When the switch array exists, the tested bit is set and the proxy reports support, the
        // proxy's result is returned instead of this method's own body. For example, a byte
        // 0b00000100 gives (b >> 2 & 1) == 1. A null array means the body always runs.
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1326] >> 2 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 10611);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        // loginUid takes getSourceType() and sid takes getSessionId() from the user returned here.
        UserInfo userInfo = UserInfoManagerHolder.getInstance().getLoginUser();
        StringBuilder sb = new StringBuilder();
        sb.append(UrlConfig.UserEndpoints.userPage());
        sb.append(request.getPagePath());
        // The page path is followed directly by "?", so getPagePath() has to carry no query of its
        // own.
        sb.append("?");
        sb.append("q36=").append(SignHelper.getQ36());
        sb.append("&loginUid=").append(userInfo.getSourceType());
        sb.append("&sid=").append(userInfo.getSessionId());
        sb.append("&user=").append(DeviceInfo.getUserLabel());
        sb.append("&carSource=").append(DeviceInfo.SOURCE);
        return sb.toString();
    }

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
        // If a put throws, keys added before it stay, and the URL is still built from the partial
        // object.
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
     * Base JSON payload: user label, source, product, stored login uid/sid and car model. Other
     * builders add their own keys on top of it.
     */
    public static JSONObject buildCommonParams() {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1322] >> 5 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(null, null, 10582);
            if(result.isSupported){
                return (org.json.JSONObject) result.result;
            }
        }
        // An exception while filling stops at that key. The partly filled object is still
        // returned, and this path never returns null.
        JSONObject data = new JSONObject();
        try {
            // Missing prefs fall back to empty strings, so loginUid and loginSid are always
            // present in the JSON.
            String loginUid = PrefsReader.getString("", "login_uid", "");
            String loginSid = PrefsReader.getString("", "login_sid", "");
            data.put("user", DeviceInfo.getUserLabel());
            data.put("source", DeviceInfo.SOURCE);
            data.put("prod", DeviceInfo.PRODUCT);
            data.put("loginUid", loginUid);
            data.put("loginSid", loginSid);
            data.put("carModel", App.getInstance().getCarModel());
        } catch (Exception e) {
        }
        return data;
    }

    // Key used to encrypt the request data of signed requests
    private static final String TARGET_KEY = "YOUR_DATA_KEY";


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
        // Values are appended as they are, with no URL encoding in this method.
        sb.append("uid=").append(uid);
        sb.append("&sid=").append(sid);
        sb.append("&username=").append(username);
        sb.append("&password=").append(password);
        sb.append("&dev_id=").append(deviceId);
        sb.append("&dev_name=").append(DeviceInfo.DEVICE_NAME);
        sb.append("&urlencode=").append(1);
        sb.append("&src=").append(DeviceInfo.SOURCE);
        sb.append("&devResolution=").append(DeviceInfo.SCREEN_WIDTH).append("*")
                .append(DeviceInfo.SCREEN_HEIGHT);
        sb.append("&from=android");
        sb.append("&devType=").append(deviceType);
        sb.append("&sx=").append(DeviceInfo.getSessionTag());
        sb.append("&version=").append(DeviceInfo.VERSION);
        sb.append("&q36=").append(SignHelper.getQ36());
        sb.append("&carSource=" ).append(DeviceInfo.SOURCE);
        sb.append("&user=" ).append(DeviceInfo.getUserLabel());

        // The password is masked in the log
        Logger.info(TAG, "LOGIN_AUTO_URL:" + sb.toString().replace("&password=" + password, "&password=***"));

        // The query is not appended to the URL here. It goes to buildHostParamUrl as bytes in the
        // platform default charset.
        return buildHostParamUrl(UrlConfig.LoginEndpoints.getAutoLoginUrl(), sb.toString().getBytes());
    }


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
        // The payload here is the common params only.
        String params = buildCommonParams().toString();
        sb.append(buildWapiParam(params));
        Logger.info(TAG, "getYoungModeIndexUrl:" + sb.toString());
        return sb.toString();
    }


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
        // The payload here is the common params only.
        String params = buildCommonParams().toString();
        sb.append(buildWapiParam(params));
        Logger.info(TAG, "getYoungModeClassiyUrl:" + sb.toString());
        return sb.toString();
    }


    public static String buildYoungModeListUrl(YoungModeListRequest request) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1393] >> 7 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(request, null, 11152);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        // classifyId and paging keys are added on top of the common params before serialising.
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
        // The keyword is appended as given and is expected to be URL-encoded already.
        sb.append("&all=").append(keyword);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&uid=").append(DeviceInfo.getUid());
        sb.append("&ver=").append(DeviceInfo.DEVICE_NAME);
        sb.append("&iscar=1");
        sb.append("&ft=music").append("&cluster=0&strategy=2012");
        sb.append("&encoding=utf8").append("&rformat=json").append("&vermerge=1")
                .append("&mobi=1");
        sb.append("&vipver=").append(DeviceInfo.VERSION);
        sb.append("&").append(getCommonParams());
        return sb.toString();
    }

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
        // The keyword is appended as given and is expected to be URL-encoded already.
        sb.append("&all=").append(keyword);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&uid=").append(DeviceInfo.getUid());
        sb.append("&ver=").append(DeviceInfo.DEVICE_NAME);
        sb.append("&ft=").append("music");
        sb.append("&iscar=1").append("&mobi=").append(1);
        sb.append("&cluster=0&strategy=2012");
        // Adds itemset, hasmkv and zt on top of the plain search parameters.
        sb.append("&encoding=utf8").append("&rformat=json").append("&mobi=1")
                .append("&itemset=ksong").append("&hasmkv=1").append("&zt=1");
        sb.append("&vipver=").append(DeviceInfo.VERSION);
        sb.append("&").append(getCommonParams());
        return sb.toString();
    }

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
        // Each of the four keys is always written. A null or empty value yields an empty value
        // such as "uid=", so the parameter set keeps the same shape.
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
        sb.append("&ver=").append(DeviceInfo.VERSION);
        sb.append("&src=").append(DeviceInfo.SOURCE);
        sb.append("&packageName=").append(DeviceInfo.getPackageName());
        sb.append("&packageSign=").append(DeviceInfo.getPackageSign());
        sb.append("&op=bought");
        sb.append("&ptype=all");
        sb.append("&signver=new");
        sb.append("&carSource=").append(DeviceInfo.SOURCE);
        sb.append("&user=").append(DeviceInfo.getUserLabel());
        sb.append("&q36=").append(SignHelper.getQ36());
        return sb.toString();
    }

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

    private static String getDefaultWapiParams() {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        if(__sword_switches__ != null && (__sword_switches__[1387] >> 3 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(null, null, 11100);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        // With source included and no extra keys.
        return getWapiCommonParams(true, null);
    }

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
        // Pairs buildCommonParams with buildWapiParam. Most other catalogue builders here pair
        // getCommonJson with buildWdbParam.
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
        // loginUid is filled from getSourceType(), the same pairing buildUserPageUrl uses.
        UserInfo userInfo = UserInfoManager.getCurrentUser();
        // Read once so the same value feeds both the signed text and the time parameter. A second
        // clock read could make them differ.
        long currentTimeMillis = System.currentTimeMillis();
        String nonce = NonceGenerator.generate(10);
        // 8 is only the initial capacity. Extra entries make the map grow as needed.
        Map<String, Object> params = new HashMap<>(8);
        params.put("loginUid", userInfo.getSourceType());
        params.put("loginSid", userInfo.getSessionId());
        params.put("user", DeviceInfo.getUserName());
        params.put("prod", DeviceInfo.VERSION);
        params.put("carSource", DeviceInfo.SOURCE);
        // Extras are copied after the base keys, so an extra named like a base key (for example
        // "user") replaces the base value.
        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // Put after the extras, so when withSource is true this value wins over any "source"
        // supplied in extraParams.
        if (withSource) {
            params.put("source", DeviceInfo.WAPI_SOURCE);
        }
        String json = new JSONObject(params).toString();
        Logger.info(TAG, "getWapiCommonParams in data = " + json);
        String encrypted = null;
        try {
            encrypted = DataCipher.encodeToString(DataCipher.encrypt(json.getBytes(), TARGET_KEY.getBytes()));
            // The digest input is the time as decimal text, then the nonce, then the ciphertext,
            // with nothing between them. For example, time 12345, nonce "n1" and data "Zx" give
            // "12345n1Zx". Reordering breaks the match with the query built below.
            sign = DigestUtil.digest(currentTimeMillis + nonce + encrypted);
        } catch (Exception e) {
            Logger.error(TAG, " m:getWapiCommonParams", e);
        }
        // If encryption or digest throws, sign and/or data stay null, and string concatenation
        // writes the text "null" into the query instead of failing.
        return "time=" + currentTimeMillis + "&sign=" + sign + "&noneStr=" + nonce + "&q36=" + SignHelper.getQ36()
                + "&data=" + encrypted;
    }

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
            // Builds a comma-joined list: ids {3, 7, 9} give "3,7,9". An empty array adds no "ids"
            // key. If getIds() throws or returns null, the catch logs it and the payload goes out
            // without "ids".
            if (request.getIds().length > 0) {
                long[] idArray = request.getIds();
                for (int index = 0; index < idArray.length; index++) {
                    // A comma follows every element except the last, so the list has no trailing
                    // comma.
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

    public static String getHolidayRequestUrl(long sceneId) {
        byte[] __sword_switches__ = SwordSwitches.switches1;
        String sign = null;
        if(__sword_switches__ != null && (__sword_switches__[1253] >> 6 & 1) > 0){
            SwordProxyResult result  = SwordProxy.proxyOneArg(sceneId, null, 10031);
            if(result.isSupported){
                return (java.lang.String) result.result;
            }
        }
        UserInfoManagerHolder.getInstance().getLoginUser();
        long currentTimeMillis = System.currentTimeMillis();
        String nonce = NonceGenerator.generate(10);
        // Same signing scheme as getWapiCommonParams. The payload here is buildCommonParams plus
        // carSource, corp and sceneId, so it also carries source and prod from the common params.
        // The time is read once for both sign and query.
        JSONObject data = buildCommonParams();
        try {
            data.put("carSource", DeviceInfo.SOURCE);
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
        // The parameters follow the endpoint directly, so the endpoint text has to end where the
        // first parameter can start.
        sb.append(UrlConfig.Endpoints.holiday());
        sb.append("time=").append(currentTimeMillis);
        sb.append("&sign=").append(sign);
        sb.append("&noneStr=").append(nonce);
        sb.append("&q36=").append(SignHelper.getQ36());
        sb.append("&data=").append(encrypted);
        Logger.info("holiday", "holiday data = " + sb.toString());
        return sb.toString();
    }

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
        // withSource is false, so the signed payload has no "source" key.
        sb.append(getWapiCommonParams(false, null));
        Logger.info(TAG, "getHomeClassifyListUrl:" + sb.toString());
        return sb.toString();
    }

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
        // The keyword is URL-encoded only here. buildSearchAllUrl and buildSearchMvUrl append it
        // as given, so callers of those methods must pass an encoded keyword. UTF-8 is a charset
        // every Java platform must support, so the catch keeps the raw keyword only in theory.
        try {
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Switching on a null type throws NullPointerException.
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
            // Any other type leaves url null, and null is returned without the suffix.
            default:
                break;
        }
        // The suffix is appended directly to what the branch returned and adds no separator of its
        // own.
        return url != null ? url + "srcfrom=sdk_" + SdkInfo.getSdkName() : url;
    }
}
