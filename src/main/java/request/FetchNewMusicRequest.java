package request;

public class FetchNewMusicRequest extends request.NewMusicRequest {
}
