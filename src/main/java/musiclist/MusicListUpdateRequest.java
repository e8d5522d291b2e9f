/*
 * An API request carrying a pid, an op code and song ids; getSongIds hands out the array itself.
 */
package musiclist;

import userlist.ApiRequest;

public class MusicListUpdateRequest extends ApiRequest {
    private String pid;

    public String getPid() {
        return pid;
    }

    private int op;

    public int getOp() {
        return op;
    }

    private long[] songIds;

    public long[] getSongIds() {
        return songIds;
    }
}
