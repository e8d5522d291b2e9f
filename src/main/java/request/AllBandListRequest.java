package request;

public class AllBandListRequest extends request.AllBandListParam {
}
