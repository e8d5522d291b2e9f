/*
 * A BaseRequest that also carries one code string.
 */
package request;

public class HiResZoneRequest extends BaseRequest {
    private String code;

    public String getCode() {
        return code;
    }
}
