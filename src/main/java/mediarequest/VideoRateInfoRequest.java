package mediarequest;

public class VideoRateInfoRequest extends video.VideoRateInfoParam {
}
