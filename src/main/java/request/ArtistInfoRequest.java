package request;

public class ArtistInfoRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
