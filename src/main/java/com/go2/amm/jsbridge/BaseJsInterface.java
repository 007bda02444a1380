/*
 * Base for objects exposed to a web page. It keeps the hosting Activity and AgentWeb, plus a table
 * of IExecuteListener handlers keyed by class name. Subclasses fill the table in registerExecute,
 * and their entry points call execute with a handler class to dispatch to it.
 */
package com.go2.amm.jsbridge;

import android.app.Activity;

import com.go2.amm.jsbridge.execute.IExecuteListener;
import com.just.agentweb.AgentWeb;

import java.util.HashMap;
import java.util.Map;

public abstract  class BaseJsInterface {

    protected Activity mActivity;
    protected AgentWeb mAgentWeb;
    private Map<String,IExecuteListener> mExecute = new HashMap<>();

    public BaseJsInterface(Activity activity, AgentWeb agentWeb) {
        this.mActivity = activity;
        this.mAgentWeb = agentWeb;
        // This runs before the subclass constructor body, so registerExecute may rely only on
        // mActivity and mAgentWeb, not on fields the subclass sets itself.
        registerExecute();
    }

    protected abstract void registerExecute() ;

    /**
     * 执行绑定的事件
     */
    protected void execute(Class execute,String ...obtect){
        // The lookup uses the full class name, as registerExecuteImpl does; a class that was never
        // registered is ignored silently.
        IExecuteListener iExecuteListener = mExecute.get(execute.getName());
        if(iExecuteListener != null){
            iExecuteListener.execute(obtect);
        }
    }

    /**
     * 注册事件
     * @param iExecuteListener
     */
    protected void registerExecuteImpl(IExecuteListener iExecuteListener){
        if(iExecuteListener != null){
            // Keyed by the runtime class, so a second handler of the same class replaces the
            // first, and a subclass instance is not found under its parent class.
            mExecute.put(iExecuteListener.getClass().getName(),iExecuteListener);
        }
    }



}
