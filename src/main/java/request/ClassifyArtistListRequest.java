package request;

public class ClassifyArtistListRequest extends request.ClassifyArtistRequest {
}
