package request;

public class SearchArtistRequest extends request.SearchArtistByKeyParam {
}
