/*
 * Adds nothing to AlbumInfoRequest; carries its single long id.
 */
package request;

public class MoreAlbumInfoNewRequest extends AlbumInfoRequest {
}
