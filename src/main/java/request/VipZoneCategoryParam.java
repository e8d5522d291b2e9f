package request;

public class VipZoneCategoryParam extends request.BaseRequest {
}
