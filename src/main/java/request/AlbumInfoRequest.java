package request;

public class AlbumInfoRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
