package request;

public class YoungModeIndexRequest extends request.BaseRequest {
}
