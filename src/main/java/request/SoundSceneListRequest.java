/*
 * Adds nothing to SoundSceneRequest, itself a bare BaseRequest.
 */
package request;

public class SoundSceneListRequest extends SoundSceneRequest {
}
