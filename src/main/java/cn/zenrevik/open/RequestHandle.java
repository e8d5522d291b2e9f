package cn.zenrevik.open;

/**
 * A request in flight, holding the callback that its answer goes to.
 */
public interface RequestHandle<T> {
    void setCallback(T callback);

    T getCallback();

    class Impl<T> implements RequestHandle<T> {
        private T callback;

        @Override
        public void setCallback(T callback) {
            this.callback = callback;
        }

        @Override
        public T getCallback() {
            return callback;
        }
    }
}
