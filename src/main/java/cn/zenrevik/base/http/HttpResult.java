/*
 * Holds what one request produced, filled in field by field: status, body bytes, URLs, proxy and
 * IP details, and timings. The error strings start as "" rather than null. startTime is set at
 * construction from the boot-time clock, which changes to the wall clock do not move.
 */
package cn.zenrevik.base.http;

import android.os.SystemClock;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The outcome of one HttpSession request: status, body, error and timings. */
public class HttpResult {
    public boolean ok;
    public int code;
    public int responseCode;
    public int requestType;
    public int dataLength;
    public byte[] data;
    public String url;
    public String redirectUrl;
    public String contentType;
    public String errorDescribe = "";
    public String errorType = "";
    public String proxyType;
    public String proxyInfo;
    public String proxyAddress;
    public String fileSourceUrl;
    public String hostIp;
    public String cdnIp;
    public String rangeInfo;
    public long startTime = SystemClock.elapsedRealtime();
    public long connectStartTime;
    public long requestTimeMillis;
    public long connectCost;
    public long readCost;
    public long totalCost;

    public boolean isOk() {
        return ok;
    }

    public String dataToString() {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public String decodeData(String charsetName) {
        try {
            // Null means either no body or a charset name that Charset.forName rejected; that
            // exception is caught here.
            return data == null ? null : new String(data, Charset.forName(charsetName));
        } catch (Exception e) {
            return null;
        }
    }
}
