/*
 * Adds nothing to FiveOneVoiceStatusRequest; carries its single long id.
 */
package request;

public class CollectFiveOneVoiceMusicStatusRequest extends FiveOneVoiceStatusRequest {
}
