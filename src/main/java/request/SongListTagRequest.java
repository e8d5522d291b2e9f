/*
 * A BaseRequest carrying a long id; its own pn and rn override BaseRequest's getters.
 */
package request;

public class SongListTagRequest extends BaseRequest {
    private long id;

    public long getId() {
        return id;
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
