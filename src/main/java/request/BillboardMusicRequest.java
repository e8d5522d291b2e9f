package request;

public class BillboardMusicRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
