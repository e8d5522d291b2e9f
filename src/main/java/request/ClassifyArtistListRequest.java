/*
 * Adds nothing to ClassifyArtistRequest, itself a bare BaseRequest.
 */
package request;

public class ClassifyArtistListRequest extends ClassifyArtistRequest {
}
