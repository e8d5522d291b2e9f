/*
 * Adds nothing to SongListInfoRequest; carries its single long id.
 */
package request;

public class MoreSongListInfoRequest extends SongListInfoRequest {
}
