// Stand-in for AgentWeb's IUrlLoader (com.just.agentweb, not served): loading a URL into the WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
