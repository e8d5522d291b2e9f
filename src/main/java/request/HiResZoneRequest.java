package request;

public class HiResZoneRequest extends request.BaseRequest {
    private String code;

    public String getCode() {
        return code;
    }
}
