package request;

public class MoreAlbumInfoNewRequest extends request.AlbumInfoRequest {
}
