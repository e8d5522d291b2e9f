package request;

public class YoungModeClassifyRequest extends request.BaseRequest {
}
