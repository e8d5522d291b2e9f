package stub;

/**
 * Something that holds resources: release() frees them, reset() returns it to its first state.
 */
public interface Releasable {

    void release();

    void reset();
}
