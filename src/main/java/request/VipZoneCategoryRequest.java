package request;

public class VipZoneCategoryRequest extends request.VipZoneCategoryParam {
}
