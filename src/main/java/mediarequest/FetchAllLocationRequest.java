package mediarequest;

public class FetchAllLocationRequest extends mediarequest.MediaRequest {
}
