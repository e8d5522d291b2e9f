package request;

public class SongListInfoRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
