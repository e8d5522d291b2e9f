/*
 * A BaseRequest whose own pn and rn fields back getters overriding BaseRequest's.
 */
package request;

public class AllBandListParam extends BaseRequest {
    private int pn;

    public int getPn() {
        return pn;
    }

    private int rn;

    public int getRn() {
        return rn;
    }
}
