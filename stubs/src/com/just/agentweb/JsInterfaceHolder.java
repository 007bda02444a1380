// Stand-in for AgentWeb's JsInterfaceHolder (com.just.agentweb, not served): adding Java objects the page's JavaScript can call.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
