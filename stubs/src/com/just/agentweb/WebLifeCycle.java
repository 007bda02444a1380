// Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb, not served): pausing, resuming and releasing the WebView with its activity.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
