package request;

public class ArtistsRequest extends request.ArtistsParam {
}
