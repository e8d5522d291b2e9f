/*
 * A BaseRequest carrying category and prefix strings; its own pn and rn fields back getters that
 * override BaseRequest's.
 */
package request;

public class ArtistsParam extends BaseRequest {
    private String category;

    public String getCategory() {
        return category;
    }

    private String prefix;

    public String getPrefix() {
        return prefix;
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
