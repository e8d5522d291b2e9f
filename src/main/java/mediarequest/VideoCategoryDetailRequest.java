package mediarequest;

public class VideoCategoryDetailRequest extends video.VideoCategoryParam {
}
