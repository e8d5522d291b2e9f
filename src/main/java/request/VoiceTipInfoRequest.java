package request;

public class VoiceTipInfoRequest extends request.VoiceTipInfoParam {
}
