package request;

public class BannerListRequest extends request.BaseRequest {
}
