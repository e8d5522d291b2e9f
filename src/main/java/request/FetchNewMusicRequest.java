/*
 * Adds nothing to NewMusicRequest, whose getPn overrides BaseRequest's.
 */
package request;

public class FetchNewMusicRequest extends NewMusicRequest {
}
