/*
 * A BaseRequest that also carries one long classify id.
 */
package request;

public class YoungModeListRequest extends BaseRequest {
    private long classifyId;

    public long getClassifyId() {
        return classifyId;
    }
}
