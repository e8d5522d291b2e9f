package p0;

import r0.BookChargeParams;

/**
 * One charge query in flight.
 */
public class BookChargeRequest {
    private final BookChargeParams params;

    public BookChargeRequest(BookChargeParams params) {
        this.params = params;
    }

    public BookChargeParams getParams() {
        return params;
    }
}
