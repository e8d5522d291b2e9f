package request;

public class CollectFiveOneVoiceMusicStatusRequest extends request.FiveOneVoiceStatusRequest {
}
