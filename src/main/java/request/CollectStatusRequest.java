/*
 * A BaseRequest carrying an int type and a long source id.
 */
package request;

public class CollectStatusRequest extends BaseRequest {
    private int type;

    public int getType() {
        return type;
    }

    private long sourceId;

    public long getSourceId() {
        return sourceId;
    }
}
