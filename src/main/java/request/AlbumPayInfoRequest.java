package request;

public class AlbumPayInfoRequest extends request.AlbumPayInfoParam {
}
