/*
 * Adds nothing to ArtistAlbumParam: id, sort, pn and rn.
 */
package request;

public class ArtistAlbumRequest extends ArtistAlbumParam {
}
