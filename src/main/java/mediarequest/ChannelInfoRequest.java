/*
 * A media request carrying channel ids as one string, read through getChannelIds.
 */
package mediarequest;

public class ChannelInfoRequest extends MediaRequest {
    private String channelIds;

    public String getChannelIds() {
        return channelIds;
    }
}
