/*
 * An ApiRequest, not a BaseRequest, carrying a pid string and an int op.
 */
package request;

import userlist.ApiRequest;

public class CollectSongListRequest extends ApiRequest {
    private String pid;

    public String getPid() {
        return pid;
    }

    private int op;

    public int getOp() {
        return op;
    }
}
