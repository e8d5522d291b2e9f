package request;

public class SoundSceneListRequest extends request.SoundSceneRequest {
}
