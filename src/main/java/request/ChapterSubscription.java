package request;

/**
 * A request in flight whose answer is no longer wanted once cancelled.
 */
public interface ChapterSubscription {
    void cancel();
}
