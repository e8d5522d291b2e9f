package request;

public class SceneRequest extends request.SceneParam {
}
