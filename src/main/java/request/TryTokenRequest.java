/*
 * A BaseRequest carrying two strings, a try type and a rid.
 */
package request;

public class TryTokenRequest extends BaseRequest {
    private String tryType;

    public String getTryType() {
        return tryType;
    }

    private String rid;

    public String getRid() {
        return rid;
    }
}
