package request;

public class SearchAlbumRequest extends request.SearchAlbumByKeyParam {
}
