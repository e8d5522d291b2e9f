/*
 * Adds nothing to SearchArtistByKeyParam: key, pn and rn.
 */
package request;

public class SearchArtistRequest extends SearchArtistByKeyParam {
}
