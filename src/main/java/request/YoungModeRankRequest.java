package request;

public class YoungModeRankRequest extends request.BaseRequest {
    private long rankId;

    public long getRankId() {
        return rankId;
    }
}
