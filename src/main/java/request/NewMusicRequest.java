package request;

public class NewMusicRequest extends request.BaseRequest {
    private int pn;

    public int getPn() {
        return pn;
    }
}
