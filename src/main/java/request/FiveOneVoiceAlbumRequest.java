package request;

public class FiveOneVoiceAlbumRequest extends request.FiveOneVoiceAlbumParam {
}
