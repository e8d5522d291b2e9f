package request;

public class SearchDirectParam extends request.BaseRequest {
    private String key;

    public String getKey() {
        return key;
    }
}
