package request;

public class MoreAlbumInfoRequest extends request.AlbumIdsRequest {
}
