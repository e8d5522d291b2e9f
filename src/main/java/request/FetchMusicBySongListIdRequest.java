package request;

public class FetchMusicBySongListIdRequest extends request.SongListMusicRequest {
}
