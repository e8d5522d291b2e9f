package request;

public class CarRecRequest extends request.BaseRequest {
    private long recId;

    public long getRecId() {
        return recId;
    }
}
