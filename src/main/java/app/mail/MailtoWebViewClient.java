/*
 * Routes WebView navigations by URL scheme: mailto links go to an external app, or to a toast when
 * none can take them, other non-http schemes go out as an ACTION_VIEW intent, and http(s) pages
 * stay in the WebView.
 */
package app.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import d.IntentUtils;
import f.WebHost;

public final class MailtoWebViewClient extends WebViewClient {
  public final WebHost host;

  public MailtoWebViewClient(WebHost host) {
    this.host = host;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView v, String url) {
    if (url.startsWith("mailto:")) {
      var activity = host.activity;
      var intent = IntentUtils.intentFor(url);
      // Returning true even when no intent could be built keeps the WebView from trying to load
      // the mailto URL itself.
      if (intent == null) {
        return true;
      }
      if (!IntentUtils.startIfPossible(activity, intent)) {
        activity.runOnUiThread(new NoMailClientToast(activity));
      }
      return true;

    } else if (!url.startsWith("http")) {
      // When startIfPossible returns false, the WebView goes on to load the URL itself.
      return IntentUtils.startIfPossible(
          host.activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    } else {
      // The "http" prefix also matches https, so both stay in the WebView.
      return false;
    }
  }
}
