package request;

public class MusicInfoRequest extends request.BaseRequest {
    private long musicId;

    public long getMusicId() {
        return musicId;
    }
}
