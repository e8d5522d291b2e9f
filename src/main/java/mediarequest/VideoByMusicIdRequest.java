/*
 * Adds no members of its own to VideoByMusicIdParam.
 */
package mediarequest;

import video.VideoByMusicIdParam;

public class VideoByMusicIdRequest extends VideoByMusicIdParam {
}
