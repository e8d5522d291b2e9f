package request;

public class BillboardListRequest extends request.BaseRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }
}
