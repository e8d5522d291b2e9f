package pay;

public class PaySwitchTryInfoParam extends request.BaseRequest {
}
