package request;

public class CollectSongListRequest extends userlist.ApiRequest {
    private String pid;

    public String getPid() {
        return pid;
    }

    private int op;

    public int getOp() {
        return op;
    }
}
