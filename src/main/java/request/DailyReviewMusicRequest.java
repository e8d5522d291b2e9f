package request;

public class DailyReviewMusicRequest extends request.BaseRequest {
}
