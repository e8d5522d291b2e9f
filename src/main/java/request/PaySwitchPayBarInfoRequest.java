package request;

public class PaySwitchPayBarInfoRequest extends request.BaseRequest {
    private int position;

    public int getPosition() {
        return position;
    }
}
