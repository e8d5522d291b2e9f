package request;

public class FiveOneVoiceMusicRequest extends request.FiveOneVoiceMusicParam {
}
