package request;

public class LikeRadioRequest extends request.BaseRequest {
}
