package request;

public class DailyDiscoveryRequest extends request.BaseRequest {
    private int pn;

    public int getPn() {
        return pn;
    }
}
