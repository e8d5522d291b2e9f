/*
 * Adds nothing to CollectFiveOneVoiceRequest: same id array and op.
 */
package request;

public class CollectFiveOneVoiceMusicRequest extends CollectFiveOneVoiceRequest {
}
