package request;

public class HotKeyRequest extends request.BaseRequest {
}
