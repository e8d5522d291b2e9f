package request;

public class TSRecDataListRequest extends request.TsRecDataListRequest {
}
