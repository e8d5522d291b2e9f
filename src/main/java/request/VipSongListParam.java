/*
 * A BaseRequest carrying a long zone id; its own pn and rn back getters overriding BaseRequest's.
 */
package request;

public class VipSongListParam extends BaseRequest {
    private long zoneId;

    public long getZoneId() {
        return zoneId;
    }

    private int pn;

    public int getPn() {
        return pn;
    }

    private int rn;

    public int getRn() {
        return rn;
    }
}
