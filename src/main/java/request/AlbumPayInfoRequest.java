/*
 * Adds nothing to AlbumPayInfoParam; carries the same album id string.
 */
package request;

public class AlbumPayInfoRequest extends AlbumPayInfoParam {
}
