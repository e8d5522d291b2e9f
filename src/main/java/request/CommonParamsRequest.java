/*
 * A BaseRequest carrying an int user id and a fromSrc string.
 */
package request;

public class CommonParamsRequest extends BaseRequest {
    private int userId;

    public int getUserId() {
        return userId;
    }

    private String fromSrc;

    public String getFromSrc() {
        return fromSrc;
    }
}
