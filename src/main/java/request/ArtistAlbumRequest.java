package request;

public class ArtistAlbumRequest extends request.ArtistAlbumParam {
}
