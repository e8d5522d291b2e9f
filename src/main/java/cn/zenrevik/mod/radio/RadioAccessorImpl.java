/*
 * Fetches radio track data over HTTP GET. fetchRadioData builds a type-4 URL, appends the offset
 * saved for the first radio id, and passes it to requestRadio, which wraps the response body in a
 * BytesResult. The offset is read from ConfigManager section "quku", key "radio" plus the id,
 * which RadioJsonParser writes after each parse. Each method first returns a SwordProxy result
 * when its bit in SwordSwitches.switches1 is set and the proxy reports isSupported.
 */
package cn.zenrevik.mod.radio;

import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.util.ApiUrlBuilder;
import cn.zenrevik.unkeep.base.bean.BytesResult;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class RadioAccessorImpl implements RadioAccessor {
	private static final String LOG_TAG = "IRadioAccessorImpl";

	public RadioAccessorImpl() {
	}

	/**
	 * 构建请求url
	 */
	private StringBuilder buildBaseUrl(int type, int[] radioIds, int size) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1473] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{type, radioIds, size}, this, 11791);
			if (result.isSupported) {
				return (StringBuilder) result.result;
			}
		}
        // Passes a zero timestamp, page 0 and a null trace id, so the built URL carries none of
        // those extras.
        return buildRequestUrl(type, radioIds, size, 0, 0, null);
	}

	/**
	 * 增加时间戳、页码、traceid的
	 */
	private StringBuilder buildRequestUrl(int type, int[] radioIds, int size, long now, int page, String traceId) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1474] >> 6 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{type, radioIds, size, now, page, traceId}, this, 11799);
			if (result.isSupported) {
				return (StringBuilder) result.result;
			}
		}
        return new StringBuilder().append(ApiUrlBuilder.buildUrl(type, radioIds, size, now, page, traceId));
	}

	/**
	 * 根据url请求电台数据
	 */
	private BytesResult requestRadio(StringBuilder url) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1471] >> 4 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyOneArg(url, this, 11773);
			if (result.isSupported) {
				return (BytesResult) result.result;
			}
		}
		// A null URL, a null HTTP result and a non-OK result all end in null, so callers must
		// check for it.
		if (url == null) {
			Logger.warn(LOG_TAG, "[requestRadioInterface] invalid url!");
			return null;
		}
		String request = url.toString();
		Logger.info(LOG_TAG, "[requestRadioInterface] url = " + request);
		HttpSession httpSession = new HttpSession();
		httpSession.setTimeout(10000L);
		HttpResult ret = httpSession.requestGet(request);
		if (ret == null) {
			Logger.warn(LOG_TAG, "[requestRadioInterface] url = " + request + ", ret: " + ret);
			return null;
		}
		if (!ret.isOk()) {
			Logger.warn(LOG_TAG, "[requestRadioInterface] url = " + request + ", err info: " + ret.errorDescribe);
			return null;
		}
		// Only the raw body bytes are kept here; parsing happens elsewhere.
		BytesResult br = new BytesResult();
		br.type = BytesResult.ResultType.bytes;
		br.data = ret.data;
		return br;
	}

	@Override
	public BytesResult fetchRadioData(int[] radioIds, int size) {
		byte[] switches1 = SwordSwitches.switches1;
		if (switches1 != null && (switches1[1471] >> 1 & 1) > 0) {
			SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{radioIds, size}, this, 11770);
			if (result.isSupported) {
				return (BytesResult) result.result;
			}
		}
		// Example: for ids {123} with 40 saved under radio123, the URL gets "&offset=40". With
		// nothing saved it gets "&offset=0", and an empty id array adds no offset at all.
		StringBuilder url = buildBaseUrl(4, radioIds, size);
		if (radioIds.length > 0) {// 根据offset抓歌
			long d = ConfigManager.getLong("quku", "radio" + radioIds[0], 0L);
			url.append("&offset=").append(d);
			Logger2.e("RadioOffset", "get fid = " + radioIds[0] + "offset = " + d);
		}
		return requestRadio(url);
	}

}
