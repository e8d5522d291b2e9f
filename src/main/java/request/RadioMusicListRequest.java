/*
 * A BaseRequest that also carries one long radio id.
 */
package request;

public class RadioMusicListRequest extends BaseRequest {
    private long radioId;

    public long getRadioId() {
        return radioId;
    }
}
