package paramrequest;

public class ParamRequest extends userlist.ApiRequest {
}
