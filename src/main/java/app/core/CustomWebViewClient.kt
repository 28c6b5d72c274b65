/*
 * Routes WebView link navigation through URI handlers and stops the page load whenever a handler
 * claims the URL.
 */
package app.core

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient(private vararg val handler: UriHandler) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { url ->
            handler.forEach { urlHandler ->
                if (urlHandler.shouldHandle(url)) {
                    // The first handler that claims the URL wins; later handlers are not asked.
                    return true
                }
            }
            return false
        }
        // A null request or URL lets the WebView load normally.
        return false
    }
}
