/*
 * Adds nothing to HotSongListRequest: same sort, rn and pn.
 */
package request;

public class RecommendAndHotSongListRequest extends HotSongListRequest {
}
