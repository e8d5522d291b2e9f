package request;

public class FiveOneVoiceMusicParam extends request.BaseRequest {
    private long albumId;

    public long getAlbumId() {
        return albumId;
    }
}
