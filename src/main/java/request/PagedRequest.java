package request;

public class PagedRequest extends request.BaseRequest {
}
