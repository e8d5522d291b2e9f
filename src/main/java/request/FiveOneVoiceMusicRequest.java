/*
 * Adds nothing to FiveOneVoiceMusicParam; carries the same album id.
 */
package request;

public class FiveOneVoiceMusicRequest extends FiveOneVoiceMusicParam {
}
