/*
 * Root of most request classes here, holding two ints, rn and pn, read through getters.
 */
package request;

public class BaseRequest {
    private int rn;

    public int getRn() {
        return rn;
    }

    private int pn;

    public int getPn() {
        return pn;
    }
}
