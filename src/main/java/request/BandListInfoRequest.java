package request;

public class BandListInfoRequest extends cn.zenrevik.base.util.request.BandListRequest {
}
