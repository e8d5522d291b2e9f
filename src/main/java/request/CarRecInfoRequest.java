package request;

public class CarRecInfoRequest extends request.CarRecRequest {
}
