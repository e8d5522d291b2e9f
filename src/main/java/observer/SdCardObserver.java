/*
 * Implemented by code that must hear whether storage was mounted or unmounted.
 */
package observer;

public interface SdCardObserver {
    void onMountStateChanged(boolean mounted);
}
