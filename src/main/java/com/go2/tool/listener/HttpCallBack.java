/*
 * Gives IResultCallBack implementers empty start and finish hooks to override as needed.
 */
package com.go2.tool.listener;

public abstract class HttpCallBack implements IResultCallBack {
    public void onStart() {}
    public void onFinish() {}
}
