package p0;

import r0.BookChargeParams;

/**
 * One charge query in flight.
 */
public class BookChargeRequest implements request.ChapterSubscription {
    private final BookChargeParams params;

    public BookChargeRequest(BookChargeParams params) {
        this.params = params;
    }

    public BookChargeParams getParams() {
        return params;
    }

    private volatile boolean cancelled;

    /** The answer is no longer handed to the callback. */
    @Override
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
