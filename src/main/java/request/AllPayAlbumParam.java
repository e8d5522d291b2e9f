package request;

public class AllPayAlbumParam extends request.BaseRequest {
}
