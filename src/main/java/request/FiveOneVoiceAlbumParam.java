package request;

public class FiveOneVoiceAlbumParam extends request.BaseRequest {
}
