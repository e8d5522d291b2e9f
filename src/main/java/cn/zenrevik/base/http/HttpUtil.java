/*
 * Helpers that return a throwable's simple class name and a host's resolved address, each giving
 * "" on null or failure.
 */
package cn.zenrevik.base.http;

import java.net.InetAddress;

public class HttpUtil {
    public static String getErrorType(Throwable e) {
        return e == null ? "" : e.getClass().getSimpleName();
    }

    public static String getHostIp(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
