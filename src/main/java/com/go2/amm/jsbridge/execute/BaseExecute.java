/*
 * Holds the hosting Activity and AgentWeb, which subclasses use in execute to open screens or call
 * page JavaScript.
 */
package com.go2.amm.jsbridge.execute;

import android.app.Activity;

import com.just.agentweb.AgentWeb;

public abstract class BaseExecute implements IExecuteListener {
    protected Activity mActivity;
    protected AgentWeb mAgentWeb;

    public BaseExecute(Activity activity, AgentWeb agentWeb) {
        mActivity = activity;
        mAgentWeb = agentWeb;
    }
}
