package request;

public class HolidayRequest extends request.BaseRequest {
    private long id;

    public long getId() {
        return id;
    }
}
