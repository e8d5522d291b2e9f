package request;

public class CollectFiveOneVoiceMusicRequest extends request.CollectFiveOneVoiceRequest {
}
