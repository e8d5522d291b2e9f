package request;

public class StrongLoginConfigRequest extends request.BaseRequest {
}
