package event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event center: observers attach to a key and are called on the main thread when the key
 * is notified; tasks are posted to the main thread, now or later.
 */
public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<EventKeys, List<Object>> observers = new HashMap<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /** A task that runs its call() on the thread it is posted to. */
    public abstract static class DispatchTask implements Runnable {
        public abstract void call();

        @Override
        public void run() {
            call();
        }
    }

    /** Calls one observer of a key: call() runs once for each observer, with that observer in ob. */
    public abstract static class Caller<T> extends DispatchTask {
        public T ob;
    }

    public synchronized void attach(EventKeys key, Object observer) {
        List<Object> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void detach(EventKeys key, Object observer) {
        List<Object> list = observers.get(key);
        if (list != null) {
            list.remove(observer);
        }
    }

    /** Calls each observer of the key now, on this thread. */
    @SuppressWarnings("unchecked")
    public <T> void syncNotify(EventKeys key, Caller<T> caller) {
        List<Object> current;
        synchronized (this) {
            List<Object> list = observers.get(key);
            // a copy, so that an observer may detach while it is called
            current = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Object observer : current) {
            caller.ob = (T) observer;
            caller.call();
        }
    }

    /** Calls each observer of the key on the main thread, after what is already posted there. */
    public <T> void asyncNotify(final EventKeys key, final Caller<T> caller) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                syncNotify(key, caller);
            }
        });
    }

    public void post(DispatchTask task) {
        mainHandler.post(task);
    }

    public void post(Handler handler, DispatchTask task) {
        handler.post(task);
    }

    public void postDelayed(long delayMillis, DispatchTask task) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public void cancel(DispatchTask task) {
        mainHandler.removeCallbacks(task);
    }
}
