package request;

public class AlbumIdsRequest extends request.BaseRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }
}
