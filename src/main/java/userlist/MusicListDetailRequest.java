package userlist;

public class MusicListDetailRequest extends userlist.ApiRequest {
    private String pid;

    public String getPid() {
        return pid;
    }
}
