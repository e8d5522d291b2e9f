package request;

public class YoungModeListRequest extends request.BaseRequest {
    private long classifyId;

    public long getClassifyId() {
        return classifyId;
    }
}
