package request;

public class RadioListRequest extends request.BaseRequest {
}
