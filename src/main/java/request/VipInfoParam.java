package request;

public class VipInfoParam extends request.BaseRequest {
}
