package request;

public class AlbumIdByMusicIdRequest extends request.BaseRequest {
    private long musicId;

    public long getMusicId() {
        return musicId;
    }
}
