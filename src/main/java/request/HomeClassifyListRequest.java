package request;

public class HomeClassifyListRequest extends request.BaseRequest {
}
