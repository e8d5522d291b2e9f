package request;

public class RadioMusicListRequest extends request.BaseRequest {
    private long radioId;

    public long getRadioId() {
        return radioId;
    }
}
