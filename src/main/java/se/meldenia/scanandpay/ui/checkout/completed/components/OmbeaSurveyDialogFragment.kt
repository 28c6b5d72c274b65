/*
 * Shows a survey web page inside a dialog that covers 90% of the screen's width and height. The
 * page address is built from the navigation arguments `path`, `storeID` and `option`.
 * `setupWebView` loads it once the view exists. Every link the page follows stays inside the same
 * WebView. The dialog closes when the user taps the close button or when the page reaches
 * EXIT_URL. The view binding is valid only between onCreateView and onDestroyView.
 */
package se.meldenia.scanandpay.ui.checkout.completed.components

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpOmbeaDialogWebviewBinding
import se.meldenia.scanandpay.util.ScanAndPayLog

internal class OmbeaSurveyDialogFragment: DialogFragment() {

    private var _binding: SnpOmbeaDialogWebviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; setupWebView runs from
     * onViewCreated, so the binding is set by then.
     */
    private val binding get() = _binding!!

    private val navArgs: OmbeaSurveyDialogFragmentArgs by navArgs()
    /**
     * Evaluated on first use, which happens in the show listener, when the fragment is already
     * attached to its activity.
     */
    private val displayMetrics: DisplayMetrics by lazy { requireActivity().resources.displayMetrics }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding =  SnpOmbeaDialogWebviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to free the view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog don't close it, so the survey is not lost by a stray touch.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(R.drawable.snp_bg_rounded_corners)
        // Size is applied once the window is shown; for example, a 1080x2400 screen gives 972x2160
        // after the 0.9 ratios are applied and truncated by toInt.
        dialog.setOnShowListener { dialogInterface ->
            val width = (displayMetrics.widthPixels * PEEK_WIDTH_RATIO).toInt()
            val height = (displayMetrics.heightPixels * PEEK_HEIGHT_RATIO).toInt()
            dialog?.window?.setLayout(width, height)
        }
        return dialog
    }

    private fun setupWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        val path = navArgs.path
        // Ensures exactly one slash before the store ID; for example, path "a/b" becomes "a/b/",
        // while "a/b/" stays as it is.
        val baseUrl = path + if (path.endsWith("/")) "" else "/"
        // The values are inserted as given; with storeID "42" and option "x" this yields
        // "a/b/42?conf_option=x".
        val url = baseUrl + navArgs.storeID + "?conf_option=" + navArgs.option
        ScanAndPayLog.debugLog(TAG, "Ombea survey url: $url")
        // Both overloads load the target in this WebView and return true, so the request-based and
        // string-based callbacks both keep navigation out of other apps.
        binding.webView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }

        binding.webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The survey signals completion by navigating to the exit page
                if(view?.url.equals(EXIT_URL) && view?.isShown == true) {
                    dismiss()
                }
            }
        }
        binding.dialogClose.setOnClickListener{ dismiss() }
        // Loads only after both clients are installed, so the first page's callbacks reach them.
        binding.webView.loadUrl(url)
    }

    companion object {
        private val TAG = OmbeaSurveyDialogFragment::class.java.simpleName
        private const val PEEK_WIDTH_RATIO = 0.9
        private const val PEEK_HEIGHT_RATIO = 0.9
        private const val EXIT_URL = "https://checkout.example/ombea-exit"
    }
}
