package request;

public class HotKeyAssociationRequest extends request.BaseRequest {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
