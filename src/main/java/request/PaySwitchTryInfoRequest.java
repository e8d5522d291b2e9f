package request;

public class PaySwitchTryInfoRequest extends pay.PaySwitchTryInfoParam {
}
