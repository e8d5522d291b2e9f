/*
 * Adds nothing to ArtistInfoRequest; carries its single long id.
 */
package request;

public class MoreArtistInfoRequest extends ArtistInfoRequest {
}
