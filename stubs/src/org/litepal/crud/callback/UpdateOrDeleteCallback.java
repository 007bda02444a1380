// Stand-in for LitePal's UpdateOrDeleteCallback (not served): told the row count on the main thread.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
