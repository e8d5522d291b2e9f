package userlist;

public class ApiRequest extends request.BaseRequest {
}
