package request;

public class MoreSongListInfoRequest extends request.SongListInfoRequest {
}
