package request;

public class RankListRequest extends request.BaseRequest {
}
