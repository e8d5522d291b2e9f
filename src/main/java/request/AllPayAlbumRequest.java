/*
 * Adds nothing to AllPayAlbumParam, so only BaseRequest's rn and pn remain.
 */
package request;

public class AllPayAlbumRequest extends AllPayAlbumParam {
}
