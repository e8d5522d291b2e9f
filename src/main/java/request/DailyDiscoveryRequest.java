/*
 * Its own pn field backs a getPn that overrides BaseRequest's.
 */
package request;

public class DailyDiscoveryRequest extends BaseRequest {
    private int pn;

    public int getPn() {
        return pn;
    }
}
