package userlist;

public class UserMusicListRequest extends musiclist.UserMusicListParam {
}
