package request;

public class SearchRadioRequest extends request.BaseRequest {
    private String key;

    public String getKey() {
        return key;
    }
}
