package mediarequest;

public class MediaQualityRequest extends mediarequest.MediaRequest implements request.MusicQualityRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }
}
