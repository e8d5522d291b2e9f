package video;

public class VideoRateInfoParam extends mediarequest.MediaRequest {
    private long mvId;

    public long getMvId() {
        return mvId;
    }
}
