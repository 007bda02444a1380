// Stand-in for OkGo's Progress (not served): how much of a request body has been sent.
package com.lzy.okgo.model;

public class Progress {

    public final long currentSize;
    public final long totalSize;
    /** currentSize / totalSize, from 0 to 1. */
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
