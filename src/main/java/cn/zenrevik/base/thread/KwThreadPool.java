package cn.zenrevik.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads: network jobs share one pool, other jobs run at once on another.
 */
public class KwThreadPool {

    public enum JobType {
        /** A network request or download. */
        NET,
        /** Work that must not wait behind network jobs. */
        IMMEDIATELY
    }

    private static final ExecutorService NET_POOL = Executors.newFixedThreadPool(4);
    private static final ExecutorService IMMEDIATE_POOL = Executors.newCachedThreadPool();

    public static void execute(JobType type, Runnable job) {
        (type == JobType.NET ? NET_POOL : IMMEDIATE_POOL).execute(job);
    }
}
