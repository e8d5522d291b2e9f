package cn.zenrevik.unkeep.base.http;

/**
 * The key of the vinyl charge answers; the real key stays hidden.
 */
public class ChargeKeyProvider {
    public static String getKey() {
        return "YOUR_CHARGE_KEY";
    }
}
