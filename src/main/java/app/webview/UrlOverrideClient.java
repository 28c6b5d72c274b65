package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import intents.IntentLauncher;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides url handling for links that require tel:, sms:, etc., or that point to a pdf file.
 * Pdf urls are wrapped so that the Google Docs viewer displays the document instead of downloading it.
 */
public class UrlOverrideClient extends WebViewClient {

    public final List<String> blacklist = new ArrayList<>();
    public Listener listener;

    public String resolveUrl(JSONObject route) throws JSONException {
        // build the blacklist
        JSONArray blacklist = route.optJSONArray("blacklist");
        if (blacklist != null) {
            for (int i = 0; i < blacklist.length(); i++) {
                this.blacklist.add(blacklist.getString(i));
            }
        }

        String url = route.getString("uri");
        if (url.startsWith("//")) {
            // Protocol-relative URLs get the HTTPS scheme prepended.
            url = "https:" + url;
        }

        // Wrap .pdf sources in the Google Docs viewer so that they load in the webview instead of being downloaded
        if (url.endsWith(".pdf")) {
            url = "https://docs.google.com/viewer?url=" + Uri.encode(url) + "&noreload=true";
        }
        return url;
    }

    public boolean handleIntentUrl(WebView view, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            Context context = view.getContext();
            PackageManager packageManager = context.getPackageManager();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && IntentLauncher.tryStartActivity(context, intent)) {
                // On targetSdkVersion 30+ the intent is launched directly without resolving it first.
                if (listener != null) listener.onExternalAppOpened();
                return true;
            }

            // Try to launch the package directly.
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
                if (listener != null) listener.onExternalAppOpened();
                return true;
            }

            // If the package wasn't found, try the browser_fallback_url parameter.
            if (intent.hasExtra("browser_fallback_url")) {
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                String fallbackScheme = fallbackUrl == null ? null : Uri.parse(fallbackUrl).getScheme();
                if ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)) {
                    // This line loads the fallback URL in the current WebView.
                    view.loadUrl(fallbackUrl);
                    return true;
                }
            }

            // If we don't have a parameter to use, then just try to open the package on Google Play.
            if (url.contains("bankid://")) {
                intent.setPackage("com.bankid.bus");
            }

            if (intent.getPackage() != null) {
                Intent googlePlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage()));
                googlePlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (IntentLauncher.tryStartActivity(context, googlePlay)) {
                    if (listener != null) listener.onExternalAppOpened();
                    return true;
                }
            }
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        } catch (URISyntaxException e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) listener.onPageLoaded(url);

        if (listener != null && url != null) {
            listener.onHostChanged(url.startsWith("https://"), Uri.parse(url).getHost());
        }
        if (listener != null) {
            listener.onNavigationStateChanged(view.canGoForward(), view.canGoBack());
            listener.onLoadingChanged(false);
        }
        try {
            // handles window.print() to print page from javascript
            // if js is enabled in page
            view.loadUrl("javascript:(function(){ window.print = function(){ window.KCO_PRINT.print();}})();");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) listener.onLoadingChanged(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (!failingUrl.startsWith("http")) {
            // try to open non-http urls in an external app first
            if (!handleIntentUrl(view, failingUrl) && listener != null) {
                listener.onLoadFailed(failingUrl);
            }
        } else if (listener != null) {
            listener.onLoadFailed(failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // the blacklist always take precedence, so they will not pass through without our knowledge
        if (blacklist.contains(url)) {
            if (listener != null) listener.onBlacklistedUrl(url);
            return true;
        }

        if (url.startsWith("//")) {
            url = "https:" + url;
        }

        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
                || url.startsWith("mms:") || url.startsWith("mmsto:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return IntentLauncher.tryStartActivity(view.getContext(), intent);
        }

        if (url.startsWith("mailto:")) {
            Intent intent = IntentLauncher.createMailtoIntent(url);
            return IntentLauncher.tryStartActivity(view.getContext(), intent);
        }

        if (!url.startsWith("http")) {
            if (url.startsWith("bankid://")) {
                // Cut the url at the redirect parameter and set its value to null.
                int redirectUrlIndex = url.indexOf("redirect=");
                if (redirectUrlIndex != -1) {
                    url = url.substring(0, redirectUrlIndex) + "redirect=null";
                }
            }
            if (handleIntentUrl(view, url)) {
                return true;
            }
        }

        // Wrap .pdf sources in the Google Docs viewer so that they load in the webview instead of being downloaded
        if (url.endsWith(".pdf")) {
            view.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url) + "&noreload=true");
            return true;
        }

        return false;
    }

    public interface Listener {
        void onLoadingChanged(boolean isLoading);

        void onPageLoaded(String url);

        void onLoadFailed(String failingUrl);

        void onBlacklistedUrl(String url);

        void onNavigationStateChanged(boolean canGoForward, boolean canGoBack);

        void onHostChanged(boolean isSecure, String host);

        void onExternalAppOpened();
    }
}
