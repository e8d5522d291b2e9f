package request;

public class ClassifyArtistRequest extends request.BaseRequest {
}
