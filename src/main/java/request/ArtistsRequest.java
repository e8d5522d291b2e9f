/*
 * Adds nothing to ArtistsParam: category, prefix, pn and rn.
 */
package request;

public class ArtistsRequest extends ArtistsParam {
}
