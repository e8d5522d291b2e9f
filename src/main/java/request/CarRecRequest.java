/*
 * A BaseRequest that also carries one long rec id.
 */
package request;

public class CarRecRequest extends BaseRequest {
    private long recId;

    public long getRecId() {
        return recId;
    }
}
