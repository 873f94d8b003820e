// Stand-in for the web view wrapper library's DefaultWebClient: only the "open other page" choice.
package com.just.agentweb.core.client;

public class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}
