package cn.zenrevik.base.util;

import android.os.Build;
import android.text.TextUtils;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.common.utils.KwDecode;
import cn.zenrevik.unkeep.mod.quku.OnlineType;
import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;
import java.net.URLEncoder;
import org.json.JSONObject;

public class ApiUrlBuilder
{
	private static final String TAG;
	public static final String BASE_PATH;
	private static final boolean RES_HTTPS;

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
				.append("&devId=").append(EncodeUtils.urlEncode(DeviceInfo.getDeviceId(), "UTF-8"))
				.append("&ip=").append(account.CarAccount.getIp()).append("&version=").append(DeviceInfo.versionName)
				.append("&channel=").append(EncodeUtils.urlEncode(AppInfo.getChannel(), "UTF-8"))
				.append("&carSource=").append(EncodeUtils.urlEncode(DeviceInfo.carSource, "UTF-8"))
				.append("&harmonyOS=").append(DeviceInfo.isHarmonyOs() ? "HarmonyOS" : "")
				.append("&harmonyOSV=").append(DeviceInfo.getHarmonyOsVersion())
				.toString();
	}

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
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1266] >> 1 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10130);
			if (result.isSupported)
				return (String) result.result;
		}
		params = getCommonParams() + params;
		Logger.info(TAG, "url params: " + params);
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
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1266] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(params, null, 10135);
			if (result.isSupported)
				return (String) result.result;
		}
		StringBuilder urlBuilder = new StringBuilder();
		String common = getCommonParams();
		if (AppInfo.shouldSendUid()) {
			urlBuilder.append("uid=").append(DeviceInfo.getDeviceId()).append("&");
		}
		urlBuilder.append(common).append(params);
		byte[] src = urlBuilder.toString().getBytes();
		byte[] dst = crypto.DesCipher.encrypt(src, src.length, crypto.DesCipher.QUERY_KEY, crypto.DesCipher.QUERY_KEY_LEN);
		String param = new String(crypto.Base64Coder.encode(dst, dst.length));
		StringBuilder url = new StringBuilder().append(UrlConfig.getUidBaseUrl()).append("f=kuwo").append("&q=").append(param);
		return url.toString();
	}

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
		switch (type) {
			case PERSONAL_RECOMMEND:
				builder.append("&noautoplay=1");
				builder.append("&hasrecgd=2");
				builder.append("&uid=");
				builder.append(DeviceInfo.getUserId());
				break;
			case RECOMMEND:
				if (RES_HTTPS)
					builder.append("&usehttps=1");
				builder.append("&apiv=6");
				builder.append("&noautoplay=1");
				builder.append("&uid=");
				builder.append(DeviceInfo.getUserId());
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
				builder.append(DeviceInfo.getUserId());
				builder.append("&hasring=1&pcv=v1");
				break;
			case LIBRARY_ARTIST_ALBUM_LIST:
				builder.append("&artist_id=");
				builder.append(id);
				break;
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
		if (start >= 0) {
			builder.append("&start=");
			builder.append(start);
			builder.append("&count=");
			builder.append(count);
		}
		if (OnlineType.LIBRARY_ARTIST_MUSIC_LIST != type && !TextUtils.isEmpty(digest)) {
			builder.append("&digest=");
			builder.append(digest);
		}
		builder.append("&hasmv=1");
		builder.append("&hasinner=1");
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
		if (OnlineType.PERSONAL_RECOMMEND == type || OnlineType.RECOMMEND == type || OnlineType.MUSIC_LIBRARY == type
				|| OnlineType.LIBRARY_SUBLIST == type || type == OnlineType.FREE_LOSSLESS_LIST) {
			builder.append("&hasad=1");
			builder.append("&hsy=1");
			builder.append("&isnew=2");
			builder.append("&newcate=1");
		}
		String params = builder.toString();
		Logger.debug(TAG, "ys:ui|get quku data url= " + builder.toString());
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
			j.put("sid", cn.zenrevik.mod.userinfo.UserInfoManager.getInstance().getSid());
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
			if (i != 0)
				sb.append(",");
			sb.append(ids[i]);
		}

		return sb.toString();
	}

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
		String noneStr = RandomStrings.generate(10);
		String sign = null;

		JSONObject postData = buildCommonParams();
		try{
			postData.put("albumIds",albumIds);
			postData.put("op",op);
			postData.put("carSource", DeviceInfo.carSource);
		}catch(Exception e){
			Logger.warn(TAG, " m:createVinylCollectsURL" + e.getMessage());
		}

		String ndata = postData.toString();
		Logger.info("createVinylCollectsURL", "in data = " + ndata);

		try {
			data = crypto.DataCipher.encode(crypto.DataCipher.encrypt(ndata.getBytes(), "YOUR_DATA_KEY".getBytes()));
			String base = time + noneStr + data;
			sign = crypto.SignDigest.compute(base);
		} catch (Exception e) {
			Logger.error(TAG, " m:createVinylCollectsURL", e);
		}

		StringBuilder builder = new StringBuilder(UrlConfig.vinylUrls.getCollectHost());
		builder.append("time=").append(time).append("&sign=").append(sign).append("&noneStr=").append(noneStr);
		builder.append("&q36=").append(fingerprint.SignHelper.getQ36());
		builder.append("&data=").append(data);

		Logger.info("vinylalbumcollect", "vinyl data = " + builder.toString());
		return builder.toString();
	}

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
		builder.append("&q36=").append(fingerprint.SignHelper.getQ36());
		builder.append("&q=").append(data);

		Logger.info("kwtest","getVinylAlbumByStyle = " + builder.toString());
		return builder.toString();
	}
}
