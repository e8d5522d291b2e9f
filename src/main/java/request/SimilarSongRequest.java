package request;

public class SimilarSongRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
