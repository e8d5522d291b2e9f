/*
 * Adds nothing to SongListMusicRequest: pid, filter type, pn and rn.
 */
package request;

public class FetchMusicBySongListIdRequest extends SongListMusicRequest {
}
