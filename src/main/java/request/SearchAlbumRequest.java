/*
 * Adds nothing to SearchAlbumByKeyParam: key, pn and rn.
 */
package request;

public class SearchAlbumRequest extends SearchAlbumByKeyParam {
}
