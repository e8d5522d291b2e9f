package request;

public class SearchDirectRequest extends request.SearchDirectParam {
}
