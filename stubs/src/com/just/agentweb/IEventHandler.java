// Stand-in for AgentWeb's IEventHandler (com.just.agentweb, not served): back navigation through the page history.
package com.just.agentweb;

public interface IEventHandler {
    /** Goes back a page; false when there is no page to go back to. */
    boolean back();
}
