/*
 * Adds nothing to VipZoneCategoryParam, itself a bare BaseRequest.
 */
package request;

public class VipZoneCategoryRequest extends VipZoneCategoryParam {
}
