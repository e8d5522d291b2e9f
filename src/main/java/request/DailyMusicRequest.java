package request;

public class DailyMusicRequest extends request.BaseRequest {
}
