// Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb, not served): calling the page's JavaScript functions.
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
}
