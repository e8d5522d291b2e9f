package request;

public class TagListRequest extends request.BaseRequest {
}
