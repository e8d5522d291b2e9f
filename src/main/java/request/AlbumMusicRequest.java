package request;

public class AlbumMusicRequest extends request.BaseRequest {
    private long albumId;

    public long getAlbumId() {
        return albumId;
    }
}
