package request;

public class MusicLyricRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
