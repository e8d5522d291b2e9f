package video;

public class VideoUrlParam extends mediarequest.MediaRequest {
    private long mvId;

    public long getMvId() {
        return mvId;
    }

    private String rate;

    public String getRate() {
        return rate;
    }
}
