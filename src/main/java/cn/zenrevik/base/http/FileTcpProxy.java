package cn.zenrevik.base.http;

/**
 * The fallback that fetches a failed file download through the TCP proxy server. This build has no
 * proxy server configured, so download() answers null and the session keeps its own result.
 */
public class FileTcpProxy {
    private static final FileTcpProxy INSTANCE = new FileTcpProxy();

    public static FileTcpProxy getInstance() {
        return INSTANCE;
    }

    public HttpResult download(String sourceUrl, HttpSession session) {
        return null;
    }
}
