/*
 * Lifecycle listener that forwards an event name, as a JSON message whose action is event, to a
 * weakly held WebViewHost. Once the host is collected, sendEvent does nothing.
 */
package app.lifecycle.events;

import webview.WebViewHost;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WebViewEventSender implements LifecycleListener {
    public WeakReference<WebViewHost> viewRef;

    public WebViewEventSender(WebViewHost host) {
        this.viewRef = new WeakReference<>(host);
    }

    public final void sendEvent(String event) {
        try {
            JSONObject message = new JSONObject();
            message.put("action", "event");
            message.put("event", event);
            if (this.viewRef.get() != null) {
                this.viewRef.get().evaluate(message.toString(), "*", false);
                this.viewRef.get().evaluate(message.toString(), "*", true);
            }
        } catch (Throwable e) {
            e.getMessage();
        }

    }
}
