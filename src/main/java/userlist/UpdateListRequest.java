package userlist;

public class UpdateListRequest extends musiclist.MusicListUpdateRequest {
}
