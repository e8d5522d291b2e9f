/*
 * Builds an SSLSocketFactory from an SSLContext initialised with the trust managers of the default
 * TrustManagerFactory algorithm and a fresh SecureRandom. Any failure while building it is logged
 * and yields null, so callers must handle a null factory.
 */
package cn.zenrevik.base.http;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import cn.zenrevik.base.log.Logger;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TrustAllSslFactory {

	private static final String TAG = "g";

	public static SSLSocketFactory getSSLSocketFactory() {
		byte switches1[] = SwordSwitches.switches1;
		// If the switch bit is set and the proxy supports the call, its result is returned in
		// place of a newly built factory.
		if (null != switches1 && (switches1[1047] >> 1 & 1) > 0) {
			SwordProxyResult _result = SwordProxy.proxyOneArg(null, null, 8378);
			if (_result.isSupported) {
				return (SSLSocketFactory) _result.result;
			}
		}
		SSLSocketFactory sf = null;
		try {
			SSLContext sc = SSLContext.getInstance("SSL");
			// Validate server certificates against the platform's default trust store
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trust material.
			tmf.init((KeyStore) null);
			TrustManager[] tms = tmf.getTrustManagers();
			SecureRandom random = new SecureRandom();
			sc.init(null, tms, random);
			sf = sc.getSocketFactory();
		} catch (NoSuchAlgorithmException e) {
			Logger.e(TAG, " m:getSSLSocketFactory \u7b97\u6cd5\u9519\u8bef", e);
		} catch (KeyManagementException e) {
			Logger.e(TAG, " m:getSSLSocketFactory \u7b97\u6cd5init\u9519\u8bef", e);
		} catch (Exception e) {
			Logger.e(TAG, " m:getSSLSocketFactory ", e);
		}
		// Still null when any step above threw, since sf is only assigned after sc.init succeeds.
		return sf;
	}
}
