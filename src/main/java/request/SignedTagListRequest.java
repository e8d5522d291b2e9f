package request;

public class SignedTagListRequest extends request.BaseRequest {
}
