package request;

public class TsRecDataListRequest extends request.BaseRequest {
}
