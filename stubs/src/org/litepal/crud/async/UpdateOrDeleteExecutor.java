// Stand-in for LitePal's UpdateOrDeleteExecutor (not served): runs an update on a worker thread
// and reports the row count to the listener (if any) on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor {

    private UpdateOrDeleteCallback mCallback;

    public UpdateOrDeleteExecutor(final Callable<Integer> work) {
        new Thread(() -> {
            int rows = 0;
            try {
                rows = work.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int result = rows;
            new Handler(Looper.getMainLooper()).post(() -> {
                UpdateOrDeleteCallback callback;
                synchronized (UpdateOrDeleteExecutor.this) {
                    callback = mCallback;
                }
                if (callback != null) {
                    callback.onFinish(result);
                }
            });
        }, "litepal-async").start();
    }

    public synchronized void listen(UpdateOrDeleteCallback callback) {
        mCallback = callback;
    }
}
