package com.go2.tool.listener;

/**
 * Receives the outcome of a request as a Result.
 */
public interface IResultCallBack {
    void onResult(Result result);
}
