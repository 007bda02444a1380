/*
 * Lazily creates one process-wide instance holding a cached thread pool, which starts threads as
 * needed and reuses idle ones; execInCached submits tasks to it.
 */
package com.go2.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared cached thread pool for background work.
 */
public class ThreadPoolHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ThreadPoolHelper sInstance;

    private final ExecutorService mCachedPool = Executors.newCachedThreadPool();

    private ThreadPoolHelper() {
    }

    public static ThreadPoolHelper getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolHelper();
                }
            }
        }
        return sInstance;
    }

    public void execInCached(Runnable runnable) {
        mCachedPool.execute(runnable);
    }
}
