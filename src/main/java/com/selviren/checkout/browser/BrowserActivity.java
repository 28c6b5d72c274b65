/*
 * Shows a web page inside the app, built from JSON passed in the launching intent, and reports
 * what happens to the rest of the program as local broadcasts tagged with the caller's controller
 * id. The URL-override client reports page events back through the Listener callbacks, which
 * update the address text, lock icon, progress bar and back/forward bar or send broadcasts. The
 * client object survives configuration changes through onRetainNonConfigurationInstance and is
 * re-bound in onCreate, while page history travels in the saved bundle. The close button, back
 * key, external-app launch and a matching force-close broadcast all end in closeBrowser.
 */
package com.selviren.checkout.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selviren.checkout.sdk.R;

import app.webview.PrintBridge;
import app.webview.UrlOverrideClient;

import broadcast.BroadcastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends Activity implements UrlOverrideClient.Listener {

  /**
   * Registered in onCreate and unregistered in onDestroy on the same broadcast manager.
   */
  public final BroadcastReceiver forceCloseReceiver = new ForceCloseReceiver();

  public BroadcastHelper broadcastHelper;
  public WebView webView;
  public UrlOverrideClient webClient;
  public ProgressBar progressBar;
  public TextView addressText;
  public View lockIcon;
  public View baseBar;
  public View backIcon;
  public View forwardIcon;

  /**
   * Stays -1 when the intent carries no controller extra; added to the closed, page-opened and
   * blocked-link broadcasts and matched against force-close requests.
   */
  public int controllerId = -1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must run before setContentView, because Android rejects window features requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_browser);

    Intent intent = getIntent();
    controllerId = intent.getIntExtra("controller", -1);

    broadcastHelper = BroadcastHelper.getInstance(this);
    broadcastHelper.broadcastManager.registerReceiver(
        forceCloseReceiver, new IntentFilter("com.selviren.checkout.browser_FORCE_CLOSE"));

    // After a rotation the previous instance's client comes back here, so its listener is
    // repointed at this activity's views.
    webClient = (UrlOverrideClient) getLastNonConfigurationInstance();
    if (webClient == null) webClient = new UrlOverrideClient();
    webClient.listener = this;
    // FLAG_SECURE keeps the window out of screenshots and screen recordings.
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
    );

    webView = findViewById(R.id.webView);
    webView.setWebChromeClient(new ProgressChromeClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getPath());
    // Page scripts reach the PrintBridge as the global KCO_PRINT; this needs the JavaScript
    // setting enabled above.
    webView.addJavascriptInterface(new PrintBridge(webView), "KCO_PRINT");
    webView.getSettings().setDomStorageEnabled(true);
    webView.setWebViewClient(webClient);
    lockIcon = findViewById(R.id.lockIcon);
    lockIcon.setVisibility(View.GONE);
    addressText = findViewById(R.id.addressText);

    baseBar = findViewById(R.id.baseBar);
    baseBar.setVisibility(View.GONE);

    progressBar = findViewById(R.id.progressBar);
    progressBar.setProgress(0);

    ImageView closeIcon = findViewById(R.id.closeIcon);
    closeIcon.setOnClickListener(this::onCloseClick);

    backIcon = findViewById(R.id.backIcon);
    backIcon.setOnClickListener(this::onBackClick);

    forwardIcon = findViewById(R.id.forwardIcon);
    forwardIcon.setOnClickListener(this::onForwardClick);

    // A fresh start builds the first URL from the intent JSON, while a recreated activity restores
    // its saved history instead of reloading.
    if (savedInstanceState == null) {
      try {
        String urlData = getIntent().getStringExtra("url_data");
        String url = webClient.resolveUrl(new JSONObject(urlData));
        webView.loadUrl(url);
      } catch (JSONException | NullPointerException e) {
        e.getMessage();
        finish();
      }
    } else {
      webView.restoreState(savedInstanceState);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaching the listener stops a retained client from calling into this destroyed activity.
    webClient.listener = null;
    broadcastHelper.broadcastManager.unregisterReceiver(forceCloseReceiver);
  }

  @Override
  public Object onRetainNonConfigurationInstance() {
    return webClient;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    webView.saveState(outState);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    closeBrowser();
  }

  public void closeBrowser() {
    Intent intent = new Intent("com.selviren.checkout.browser.BROWSER_CLOSED");
    intent.putExtra("controller", controllerId);
    broadcastHelper.broadcastManager.sendBroadcast(intent);

    // The web view is removed from its parent before destroy, which expects a detached view.
    ViewGroup parent = (ViewGroup) webView.getParent();
    if (parent != null) parent.removeView(webView);
    webView.destroy();
    finish();
  }

  @Override
  public void onNavigationStateChanged(boolean canGoForward, boolean canGoBack) {
    forwardIcon.setEnabled(canGoForward);
    backIcon.setEnabled(canGoBack);
    // The bar appears only when some history exists; a first page with nowhere to go hides it.
    baseBar.setVisibility(canGoForward || canGoBack ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onBlacklistedUrl(String url) {
    Intent intent = new Intent("com.selviren.checkout.browser.BLOCKED_LINK");
    intent.putExtra("url", url);
    intent.putExtra("controller", controllerId);
    broadcastHelper.broadcastManager.sendBroadcast(intent);
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {
    progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onPageLoaded(String url) {
    Intent intent = new Intent("com.selviren.checkout.browser.PAGE_OPENED");
    intent.putExtra("url", url);
    intent.putExtra("controller", controllerId);
    broadcastHelper.broadcastManager.sendBroadcast(intent);
  }

  @Override
  public void onLoadFailed(String url) {
    Intent intent = new Intent("com.selviren.checkout.browser.PAGE_FAILED");
    intent.putExtra("url", url);
    broadcastHelper.broadcastManager.sendBroadcast(intent);
  }

  @Override
  public void onHostChanged(boolean showLock, String host) {
    addressText.setText(host);
    if (showLock) {
      addressText.setTextColor(getResources().getColor(R.color.textColorHttps));
      lockIcon.setVisibility(View.VISIBLE);
    } else {
      addressText.setTextColor(getResources().getColor(R.color.textColorHttp));
      lockIcon.setVisibility(View.GONE);
    }
  }

  @Override
  public void onExternalAppOpened() {
    Intent intent = new Intent("com.selviren.checkout.browser.EXTERNAL_ACTIVITY_OPENED");
    broadcastHelper.broadcastManager.sendBroadcast(intent);
    // The broadcast is sent before closing, so listeners see the external launch ahead of
    // BROWSER_CLOSED.
    closeBrowser();
  }

  private void onCloseClick(View view) {
    // Routing through onBackPressed makes the close button finish the activity and broadcast the
    // close exactly as the back key does.
    onBackPressed();
  }

  private void onBackClick(View view) {
    // Taps with no history in that direction do nothing.
    if (webView.canGoBack()) webView.goBack();
  }

  private void onForwardClick(View view) {
    if (webView.canGoForward()) webView.goForward();
  }

  private final class ProgressChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // WebChromeClient reports progress from 0 to 100, which the bar shows directly.
      progressBar.setProgress(newProgress);
    }
  }

  /** Closes this browser when a force-close broadcast targets its controller. */
  private final class ForceCloseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Every open browser hears the broadcast; only the one whose controller id matches closes,
      // and a broadcast without the extra matches only browsers also launched without one.
      int controller = intent.getIntExtra("controller", -1);
      if ("com.selviren.checkout.browser_FORCE_CLOSE".equals(intent.getAction())
          && controller == controllerId) {
        closeBrowser();
      }
    }
  }
}
