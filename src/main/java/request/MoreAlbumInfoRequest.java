/*
 * Adds nothing to AlbumIdsRequest; carries the same long id array.
 */
package request;

public class MoreAlbumInfoRequest extends AlbumIdsRequest {
}
