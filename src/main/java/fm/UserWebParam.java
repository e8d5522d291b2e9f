package fm;

public class UserWebParam extends mediarequest.MediaRequest {
    private String path;

    public String getPath() {
        return path;
    }
}
