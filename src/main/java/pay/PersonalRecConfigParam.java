package pay;

public class PersonalRecConfigParam extends request.BaseRequest {
}
