package request;

public class SoundSceneRequest extends request.BaseRequest {
}
