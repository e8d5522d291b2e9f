package request;

public class CollectFiveOneVoiceRequest extends request.BaseRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }

    private int op;

    public int getOp() {
        return op;
    }
}
