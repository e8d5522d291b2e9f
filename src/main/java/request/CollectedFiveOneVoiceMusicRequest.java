package request;

public class CollectedFiveOneVoiceMusicRequest extends request.CollectedFiveOneVoiceListRequest {
}
