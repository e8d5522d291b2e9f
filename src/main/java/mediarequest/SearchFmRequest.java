package mediarequest;

public class SearchFmRequest extends fm.SearchFmParam {
}
