package request;

public class RecommendAndHotSongListRequest extends request.HotSongListRequest {
}
