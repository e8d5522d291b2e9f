/*
 * Looks up a fixed IP for a host in a map and wraps it with its address family and the source
 * "config". An unlisted host gives null.
 */
package cn.zenrevik.base.http;

import java.util.HashMap;
import java.util.Map;

/** Fixed host-to-IP entries that a failed connect may retry through; none are configured by default. */
public class DnsConfig {
    private static final DnsConfig INSTANCE = new DnsConfig();
    private final Map<String, String> hostIps = new HashMap<>();

    public static class IpInfo {
        public String ip;
        public boolean ipv6;
        public String source;

        public IpInfo(String ip, boolean ipv6, String source) {
            this.ip = ip;
            this.ipv6 = ipv6;
            this.source = source;
        }
    }

    public static DnsConfig getInstance() {
        return INSTANCE;
    }

    public IpInfo getConfigDnsIpInfo(String host) {
        String ip = hostIps.get(host);
        return ip == null ? null : new IpInfo(ip, ip.contains(":"), "config");
    }
}
