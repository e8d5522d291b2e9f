package request;

public class YoungModeCategoryRequest extends request.YoungModeClassifyRequest {
}
