package request;

public class SearchTipsRequest extends request.BaseRequest {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
