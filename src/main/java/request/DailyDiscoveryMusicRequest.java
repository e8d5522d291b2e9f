package request;

public class DailyDiscoveryMusicRequest extends request.DailyDiscoveryRequest {
}
