package request;

public class MoreArtistInfoRequest extends request.ArtistInfoRequest {
}
