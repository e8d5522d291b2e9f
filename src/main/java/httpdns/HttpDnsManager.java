package httpdns;

import dnsmodel.DnsResponse;

/** Looks a host up through the HTTP DNS service; no such service is configured, so lookup answers null. */
public class HttpDnsManager {
    private static final HttpDnsManager INSTANCE = new HttpDnsManager();

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }

    public DnsResponse lookup(String host) {
        return null;
    }
}
