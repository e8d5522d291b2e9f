package request;

public class DailyHotMusicRequest extends request.BaseRequest {
}
