package request;

public class RecommendDigitalAlbumRequest extends request.BaseRequest {
}
