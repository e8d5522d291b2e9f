package cn.zenrevik.base.http;

/** An HttpListener that also hears the intermediate results and the proxy fallbacks. */
public interface IHttpNotifyEx extends HttpListener {
    enum ProxyType {
        NONE_PROXY,
        KW_TCPPROXY,
        FILE_TCPPROXY,
        DNS_PROXY,
        RESUA_PROXY
    }

    void onResult(HttpSession session, HttpResult result);

    void onProxyFailed(HttpSession session, HttpResult result, ProxyType proxyType);
}
