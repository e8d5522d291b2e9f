package request;

public class VoiceTipInfoParam extends request.BaseRequest {
}
