/*
 * A BaseRequest carrying an array of long ids together with an int op.
 */
package request;

public class CollectFiveOneVoiceRequest extends BaseRequest {
    private long[] ids;

    public long[] getIds() {
        return ids;
    }

    private int op;

    public int getOp() {
        return op;
    }
}
