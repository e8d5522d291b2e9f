/*
 * A BaseRequest with a sort value; its own rn and pn back getters overriding BaseRequest's.
 */
package request;

public class HotSongListRequest extends BaseRequest {
    private int rn;

    public int getRn() {
        return rn;
    }

    private int pn;

    public int getPn() {
        return pn;
    }

    private int sort;

    public int getSort() {
        return sort;
    }
}
