/*
 * Adds nothing to SongListTagRequest: id, pn and rn.
 */
package request;

public class SongListByTagRequest extends SongListTagRequest {
}
