package mediarequest;

public class FmByCategoryRequest extends fm.FmByCategoryParam {
}
