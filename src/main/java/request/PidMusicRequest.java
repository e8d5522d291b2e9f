package request;

public class PidMusicRequest extends request.BaseRequest {
    private String pid;

    public String getPid() {
        return pid;
    }
}
