package userlist;

public class FavoriteRequest extends request.CollectSongListRequest {
}
