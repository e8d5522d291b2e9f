package mediarequest;

public class VideoByMusicIdRequest extends video.VideoByMusicIdParam {
}
