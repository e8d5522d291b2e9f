package request;

public class SearchSongListRequest extends request.BaseRequest {
    private String key;

    public String getKey() {
        return key;
    }
}
