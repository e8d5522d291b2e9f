/*
 * Adds no members of its own to VideoOperationParam.
 */
package mediarequest;

import video.VideoOperationParam;

public class VideoOperationRequest extends VideoOperationParam {
}
