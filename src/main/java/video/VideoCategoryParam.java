package video;

public class VideoCategoryParam extends mediarequest.MediaRequest {
    private long firstId;

    public long getFirstId() {
        return firstId;
    }

    private long secondId;

    public long getSecondId() {
        return secondId;
    }
}
