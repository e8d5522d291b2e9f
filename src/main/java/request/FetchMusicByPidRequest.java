package request;

public class FetchMusicByPidRequest extends request.PidMusicRequest {
}
