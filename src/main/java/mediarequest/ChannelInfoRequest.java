package mediarequest;

public class ChannelInfoRequest extends mediarequest.MediaRequest {
    private String channelIds;

    public String getChannelIds() {
        return channelIds;
    }
}
