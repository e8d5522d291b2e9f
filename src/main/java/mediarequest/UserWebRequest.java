package mediarequest;

public class UserWebRequest extends fm.UserWebParam {
}
