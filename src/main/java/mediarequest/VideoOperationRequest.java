package mediarequest;

public class VideoOperationRequest extends video.VideoOperationParam {
}
