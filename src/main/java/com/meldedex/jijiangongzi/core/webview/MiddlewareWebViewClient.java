package com.meldedex.jijiangongzi.core.webview;

import android.webkit.WebViewClient;

/**
 * The WebViewClient handed to the chart page's web view.
 */
public class MiddlewareWebViewClient extends WebViewClient {
}
