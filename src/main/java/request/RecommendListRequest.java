package request;

public class RecommendListRequest extends request.BaseRequest {
}
