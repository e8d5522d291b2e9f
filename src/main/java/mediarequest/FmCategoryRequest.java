package mediarequest;

public class FmCategoryRequest extends mediarequest.MediaRequest {
}
