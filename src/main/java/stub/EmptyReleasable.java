/*
 * Implements Releasable with release and reset methods that do nothing, and calls
 * LibInitializer.init once when the class is initialized.
 */
package stub;

import v2.LibInitializer;

/**
 * Releasable的空实现
 */
public class EmptyReleasable implements Releasable {

    static {
        LibInitializer.init("", "");
    }

    @Override
    public void release() {
        
    }

    @Override
    public void reset() {

    }
}
