package request;

public class AllPayAlbumRequest extends request.AllPayAlbumParam {
}
