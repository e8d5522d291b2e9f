package request;

public class AlbumPayInfoParam extends request.BaseRequest {
    private String albumIds;

    public String getAlbumIds() {
        return albumIds;
    }
}
