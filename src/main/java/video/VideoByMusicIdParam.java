package video;

public class VideoByMusicIdParam extends mediarequest.MediaRequest {
    private long musicId;

    public long getMusicId() {
        return musicId;
    }
}
