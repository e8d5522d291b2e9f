package request;

public class VipInfoV2Request extends request.VipInfoParam {
}
