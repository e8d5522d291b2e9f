package request;

public class FiveOneVoiceStatusRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
