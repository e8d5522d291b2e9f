package request;

public class DailyNewMusicRequest extends request.BaseRequest {
}
