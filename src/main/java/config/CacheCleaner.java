package config;

/**
 * The charge settings: how long a charge query may take, in ms (0: no limit).
 */
public class CacheCleaner {
    private static final CacheCleaner INSTANCE = new CacheCleaner();
    private int chargeTimeout;

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public int getChargeTimeout() {
        return chargeTimeout;
    }
}
