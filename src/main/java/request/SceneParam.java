package request;

public class SceneParam extends request.BaseRequest {
}
