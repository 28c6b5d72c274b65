/*
 * Shows a web page in a WebView with JavaScript enabled and watches its navigations for a return
 * URL. When that URL appears, it hands the URL's code and status back to the caller as the
 * activity result and closes. Callers build the launch intent with createIntent, which stores the
 * page URL under KEY_URL for onCreate to read. The back button does nothing here.
 */
package se.ixvalor.coop.feature.checkout.matkontopayment.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityFensalixWebBinding
import logging.Logger

private const val KEY_URL = "key_url.key"

class FensalixWebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFensalixWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFensalixWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to an empty string, which is still passed to loadUrl.
        val matcontoUrl: String = intent.getStringExtra(KEY_URL) ?: ""
        binding.webView.run {
            settings.javaScriptEnabled = true
            loadUrl(matcontoUrl)
            webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load every URL itself, including the matched
                // return URL, after finish has been requested.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    Logger.instance.log(url)
                    // This is a case-insensitive substring test, so the marker can sit anywhere in
                    // the URL.
                    if (url.contains("se.ixvalor.coop/kobepayment", ignoreCase = true)) {
                        val fensalixCode = request.url.getQueryParameter("code")
                        // A missing status becomes "unknown", which takes the OK branch. For
                        // example, "...kobepayment?code=abc" returns RESULT_OK with code "abc" and
                        // status "unknown".
                        val fensalixStatus = request.url.getQueryParameter("status") ?: "unknown"
                        val intent = Intent()
                        // Both spellings match, ignoring case, so "Cancelled" gives
                        // RESULT_CANCELED. Both branches put the same extras, and code may be
                        // null; only the result code differs.
                        if(fensalixStatus.equals("cancelled", true) || fensalixStatus.equals("canceled", true)){
                            intent.putExtra("code", fensalixCode)
                            intent.putExtra("status", fensalixStatus)
                            setResult(Activity.RESULT_CANCELED, intent)
                            finish()
                        } else {
                            intent.putExtra("code", fensalixCode)
                            intent.putExtra("status", fensalixStatus)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                    return false
                }
            }
        }
    }


    companion object {
        /**
         * The URL goes in under KEY_URL, the key onCreate reads back.
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, FensalixWebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            return intent
        }
    }

    override fun onBackPressed() {
        // Do not exit activity with back
    }
}
