/*
 * Shows the email-change web page in a WebView and turns messages posted by that page into
 * navigation. onCreate injects the view model factory, and this must happen before onCreateView
 * reads viewModel, because the lazily created view model is built from that factory. onCreateView
 * exposes a JavascriptBridge to the page under the name Android, and the bridge's callbacks come
 * back into this fragment. A verification result is published as a fragment result and then the
 * back stack pops to myInfoFragment. A close request pops without a result, and bridge errors are
 * only reported.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.cache.ErrorReporter
import app.core.BaseFragment
import app.core.CheckoutResult
import app.core.CustomWebViewClient
import app.core.UrlLauncher
import changeemail.ChangeEmailViewModel
import app.ixradex.ActivityComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.ixvalor.coop.R

class ChangeEmailWebViewFragment : BaseFragment(), JavascriptBridge.BridgeListener {

    @Inject
    lateinit var viewModelFactory: CheckoutResult
    val viewModel: ChangeEmailViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerChangeEmailComponent.builder()
            .setDependencies(ActivityComponentProvider.get(requireActivity()))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val webView = WebView(requireContext())
        val token = viewModel.accessToken()
        // The bearer Authorization header is sent only when a token exists; with no token the page
        // loads with an empty header map.
        val additionalHeaders = token?.let { mapOf("Authorization" to "Bearer $it") }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = CustomWebViewClient(UrlLauncher({ it == "bankid" }, requireContext()))
        webView.addJavascriptInterface(JavascriptBridge(this), "Android")
        webView.loadUrl(viewModel.url(), additionalHeaders ?: mapOf())
        return webView
    }

    override fun onEmailVerificationResult(verified: Boolean) {
        // JavascriptInterface methods run on a WebView background thread, so navigation is
        // launched in lifecycleScope, which runs on the main thread.
        lifecycleScope.launch {
            setFragmentResult("change-email-verification", bundleOf("payload" to verified))
            // Passing false keeps myInfoFragment on the stack, so the result set just above is
            // delivered to it.
            findNavController().popBackStack(R.id.myInfoFragment, false)
        }
    }

    override fun windowClose() {
        lifecycleScope.launch {
            findNavController().popBackStack(R.id.myInfoFragment, false)
        }
    }

    override fun onError(exception: Exception) {
        ErrorReporter.report(ChangeEmailAddressException(exception))
    }

    companion object
}
