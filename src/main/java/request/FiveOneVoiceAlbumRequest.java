/*
 * Adds nothing to FiveOneVoiceAlbumParam, itself a bare BaseRequest.
 */
package request;

public class FiveOneVoiceAlbumRequest extends FiveOneVoiceAlbumParam {
}
