package request;

public class PaySwitchInfoRequest extends request.BaseRequest {
}
