package request;

public class CollectInfoRequest extends request.CollectStatusRequest {
}
