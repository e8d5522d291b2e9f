/*
 * A BaseRequest that also carries one int position.
 */
package request;

public class PaySwitchPayBarInfoRequest extends BaseRequest {
    private int position;

    public int getPosition() {
        return position;
    }
}
