package request;

public class VipSongListRequest extends request.VipSongListParam {
}
