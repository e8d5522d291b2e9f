package cn.zenrevik.base.http;

/**
 * The fallback that sends a failed request again through the TCP proxy server. This build has no
 * proxy server configured, so request() answers null and the caller keeps its own HTTP result.
 */
public class KwTcpProxy {
    private static final KwTcpProxy INSTANCE = new KwTcpProxy();

    public static class Result {
        public boolean success;
        public byte[] data;
        public long connectCost;
        public long readCost;
    }

    public static KwTcpProxy getInstance() {
        return INSTANCE;
    }

    public Result request(String url, byte[] postData) {
        return null;
    }
}
