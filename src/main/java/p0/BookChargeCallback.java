package p0;

/**
 * Receives the answer of a charge query on the main thread; null when there is none.
 */
public interface BookChargeCallback<T> {
    void onResult(BookChargeRequest request, T result);
}
