/*
 * Adds no members of its own to VideoCategoryParam.
 */
package mediarequest;

import video.VideoCategoryParam;

public class VideoCategoryDetailRequest extends VideoCategoryParam {
}
