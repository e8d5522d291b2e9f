package request;

public class CategoriesRequest extends request.BaseRequest {
}
