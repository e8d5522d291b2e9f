/*
 * A BaseRequest that also carries one long rank id.
 */
package request;

public class YoungModeRankRequest extends BaseRequest {
    private long rankId;

    public long getRankId() {
        return rankId;
    }
}
