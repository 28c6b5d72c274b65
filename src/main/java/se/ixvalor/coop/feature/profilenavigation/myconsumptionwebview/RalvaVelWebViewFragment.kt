/*
 * Shows a receipt-history web page in a WebView and exchanges messages with it. The page posts
 * JSON events through a JavaScript bridge, and the fragment answers by pushing an access token
 * into the page or by showing a PDF overlay. onViewCreated fixes the allowed origin from the URL
 * the view model builds, then loads that URL. The bridge and token injection both compare the
 * WebView's current URL with that origin before acting.
 */
package se.ixvalor.coop.feature.profilenavigation.myconsumptionwebview

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.BaseFragment
import app.core.CheckoutResult
import app.binding.RalvaVelWebViewBinding
import app.ixradex.getComponent
import injection.PresenterInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.ralvavel.RalvaVelComponent
import org.json.JSONException
import org.json.JSONObject
import receipts.ReceiptHistoryViewModel
import app.util2.hide
import app.util2.show

class RalvaVelWebViewFragment : BaseFragment() {

    interface CloseListener {
        fun onClose()
    }

    companion object

    /**
     * Called when the page asks to close, when toolbar home is pressed, or when back has nothing
     * left to unwind; while null, those requests are dropped.
     */
    var listener: CloseListener? = null

    @Inject
    lateinit var viewModelFactory: CheckoutResult

    lateinit var viewModel: ReceiptHistoryViewModel

    private var binding: RalvaVelWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val requireBinding get() = binding!!

    /**
     * Stays null until onViewCreated sets it, and while null isCurrentPageAllowed returns false.
     */
    private var allowedOrigin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterInjector.create(this) {
            RalvaVelComponent.builder()
                .setSharedModule(requireActivity().getComponent())
                .build()
        }.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RalvaVelWebViewBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            ReceiptHistoryViewModel::class.java
        )

        observeToken()
        // The bridge is registered before the first loadUrl, so the first page can use it.
        setupWebView()

        val receiptHistoryUrl = viewModel.buildReceiptHistoryUrl()
        allowedOrigin = originOf(receiptHistoryUrl)
        requireBinding.webView.loadUrl(receiptHistoryUrl)
        requireBinding.ivClose.setOnClickListener {
            requireBinding.pdfViewerContainer.hide()
        }
    }

    private fun originOf(url: String?): String? {
        val uri = Uri.parse(url ?: return null)
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        return "$scheme://$host:${uri.port}"
    }

    private fun isCurrentPageAllowed(): Boolean {
        val origin = allowedOrigin ?: return false
        return originOf(binding?.webView?.url) == origin
    }

    private fun setupWebView() {
        requireBinding.webView.apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(WebMessageBridge(), "Android")
        }
    }

    /**
     * A missing "payload" key or invalid Base64 is logged, and nothing is shown.
     */
    private fun showPdf(payload: JSONObject) {
        try {
            val pdf = Base64.decode(payload.getString("payload"), Base64.NO_WRAP)
            lifecycleScope.launch(Dispatchers.Main) {
                requireBinding.pdfViewerContainer.show()
                requireBinding.pdfViewer
                    .fromBytes(pdf)
                    .load()
            }
        } catch (e: Exception) {
            Logger.error("CheckWebView : exception : $e")
        }
    }

    private fun observeToken() {
        // Each value posted to receiptHistoryUrl is handed on as the access token; observation
        // ends with the view's lifecycle.
        viewModel.receiptHistoryUrl.observe(viewLifecycleOwner) { accessToken: String ->
            injectAccessToken(
                accessToken
            )
        }
    }

    // Hands the token to the page's JavaScript handler.
    private fun injectAccessToken(accessToken: String) {
        if (accessToken.isEmpty()) return
        if (!isCurrentPageAllowed()) return

        // JSONObject escapes the token, so token abc becomes the script
        // window.actions.onToken({"accessToken":"abc"}).
        val payload = JSONObject()
        payload.put("accessToken", accessToken)
        val jsCode = "window.actions.onToken($payload)"
        requireBinding.webView.loadUrl("javascript:$jsCode")
    }

    /**
     * Always reports the press as handled; if the base class does not take it, handleBack decides
     * what to unwind.
     */
    override fun onBackPressed(): Boolean {
        return if (super.onBackPressed()) {
            true
        } else {
            handleBack()
            true
        }
    }

    private fun handleBack() {
        // An open PDF closes first, then web history goes back, and only after both is the
        // listener asked to close.
        when {
            requireBinding.pdfViewerContainer.visibility == View.VISIBLE -> {
                requireBinding.pdfViewerContainer.hide()
            }

            requireBinding.webView.canGoBack() -> {
                requireBinding.webView.goBack()
            }

            else -> {
                listener?.onClose()
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                listener?.onClose()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Receives the events the web page posts through the "Android" bridge.
    inner class WebMessageBridge {
        @Suppress("unused")
        @JavascriptInterface
        fun postMessage(message: String) {
            // JavaScript interface calls arrive off the main thread, so the work, including
            // reading the WebView URL, runs on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                if (!isCurrentPageAllowed()) return@launch
                try {
                    val message = JSONObject(message)
                    // Unknown events are ignored. A token request only asks the view model to
                    // load, and any value it then posts reaches the page through observeToken.
                    when (message.getString("event")) {
                        "download" -> showPdf(message)
                        "close-button-press" -> listener?.onClose()
                        "access-token-request" -> viewModel.loadReceiptHistoryUrl()
                    }
                } catch (e: JSONException) {
                    Logger.error("CheckWebView : exception : $e")
                }
            }
        }
    }
}
