package request;

public class PauseMusicRequest extends request.BaseRequest {
}
