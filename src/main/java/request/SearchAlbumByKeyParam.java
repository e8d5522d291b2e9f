/*
 * A BaseRequest carrying a key string; its own pn and rn back getters overriding BaseRequest's.
 */
package request;

public class SearchAlbumByKeyParam extends BaseRequest {
    private int pn;

    public int getPn() {
        return pn;
    }

    private int rn;

    public int getRn() {
        return rn;
    }

    private String key;

    public String getKey() {
        return key;
    }
}
