package musiclist;

public class UserMusicListParam extends userlist.ApiRequest {
    private String type;

    public String getType() {
        return type;
    }
}
