package cn.zenrevik.changtingkit.verify;

/**
 * One chapter charge query: the task whose chapters it asks for and its action.
 */
public class ChargeRequest {
    public final ChargeTask task;
    private final String action;

    public ChargeRequest(ChargeTask task, String action) {
        this.task = task;
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
