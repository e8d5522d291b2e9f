package request;

public class SongListByTagRequest extends request.SongListTagRequest {
}
