/*
 * A BaseRequest carrying a pid string and an int filter type; its own pn and rn back getters
 * overriding BaseRequest's.
 */
package request;

public class SongListMusicRequest extends BaseRequest {
    private int pn;

    public int getPn() {
        return pn;
    }

    private int rn;

    public int getRn() {
        return rn;
    }

    private String pid;

    public String getPid() {
        return pid;
    }

    private int filterType;

    public int getFilterType() {
        return filterType;
    }
}
