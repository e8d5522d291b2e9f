/*
 * Adds nothing to SceneParam, itself a bare BaseRequest.
 */
package request;

public class SceneRequest extends SceneParam {
}
