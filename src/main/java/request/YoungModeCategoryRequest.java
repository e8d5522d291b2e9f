/*
 * Adds nothing to YoungModeClassifyRequest, itself a bare BaseRequest.
 */
package request;

public class YoungModeCategoryRequest extends YoungModeClassifyRequest {
}
