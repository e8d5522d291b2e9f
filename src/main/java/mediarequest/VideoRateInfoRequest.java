/*
 * Adds no members of its own to VideoRateInfoParam.
 */
package mediarequest;

import video.VideoRateInfoParam;

public class VideoRateInfoRequest extends VideoRateInfoParam {
}
