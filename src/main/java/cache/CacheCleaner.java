package cache;

/** Network settings read by the request code: whether connections follow redirects, and the catalogue timeout in ms (0: none). */
public class CacheCleaner {
    private static final CacheCleaner INSTANCE = new CacheCleaner();
    private boolean followRedirects = true;
    private int timeout;

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public boolean isFollowRedirectsEnabled() {
        return followRedirects;
    }

    public int getTimeout() {
        return timeout;
    }
}
