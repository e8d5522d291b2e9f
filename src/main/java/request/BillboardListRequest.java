/*
 * A BaseRequest holding a long id array; getIds returns that array itself.
 */
package request;

public class BillboardListRequest extends BaseRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }
}
