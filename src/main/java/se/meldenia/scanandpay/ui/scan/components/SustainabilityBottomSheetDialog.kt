/*
 * Shows a bottom sheet holding a web page built from a remotely configured base URL plus optional
 * product details, and lets that page send events back to the app. newInstance stores the values
 * in the arguments bundle, and createUrl later reads them and appends them as query parameters.
 * onCreate records the instance in latestInstance and injects remoteConfigRepository, which has to
 * happen before onViewCreated runs setupWebView, because createUrl reads the base URL from it.
 * When the dialog is shown, setFullScreen sets the sheet to 95% of the screen height and expands
 * it, and dismissal is passed on to an optional external listener.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetSustainabilityBinding
import se.meldenia.scanandpay.util.ScanAndPayLog

class SustainabilityBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Lazy, so requireActivity is first called from setFullScreen when the dialog is shown, which
     * is while the fragment is attached.
     */
    private val displayMetrics: DisplayMetrics by lazy { requireActivity().resources.displayMetrics }

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    private var binding: SnpFragmentBottomSheetSustainabilityBinding? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Takes a fixed share of the screen height, so a screen 2000 px tall gives 1900 px.
     */
    private fun calculateDialogHeight(): Int {
        return ((displayMetrics.heightPixels) * PEEK_HEIGHT_RATIO).toInt()
    }

    private fun openWebPage(url: String) {
        context?.let {
            val webPage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webPage)
            // The page opens in another app only if one can handle the intent, and otherwise the
            // link press does nothing.
            if (intent.resolveActivity(it.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Builds the URL from the base URL with arguments in a fixed order: barcode, image, name,
     * manufacturer, price. Null arguments are left out, so with only barcode "123" and name "A&B"
     * the result is base + "?barcode=123&product_name=A%26B".
     */
    private fun createUrl(): String {
        var url = remoteConfigRepository.sustainabilityBaseUrl

        val params = ArrayList<Pair<String, String>>()
        arguments?.getString(URL_QUERY_BARCODE)?.let { value -> params.add(Pair(URL_QUERY_BARCODE, value)) }
        arguments?.getString(URL_QUERY_IMAGE)?.let { value -> params.add(Pair(URL_QUERY_IMAGE, value)) }
        // '%' is replaced before '&', so the '%' in the "%26" just inserted is not escaped again.
        // Only name and manufacturer are escaped, and only for these two characters.
        arguments?.getString(URL_QUERY_NAME)?.let { value -> params.add(Pair(URL_QUERY_NAME, value.replace("%", "%25", true).replace("&", "%26", true))) }
        arguments?.getString(URL_QUERY_MANUFACTURER)?.let { value -> params.add(Pair(URL_QUERY_MANUFACTURER, value.replace("%", "%25", true).replace("&", "%26", true))) }
        arguments?.getString(URL_QUERY_PRICE)?.let { value -> params.add(Pair(URL_QUERY_PRICE, value)) }

        var isFirst = true

        // The first parameter gets "?" and every later one gets "&". With no parameters the base
        // URL comes back unchanged.
        params.forEach { pair ->
            val separator = if (isFirst) "?" else "&"
            url += separator + pair.first + "=" + pair.second
            isFirst = false
        }

        return url
    }

    private fun setFullScreen() {
        // If there is no dialog, or it is not a BottomSheetDialog, or the sheet view is missing,
        // nothing is changed.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val sheet = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheet != null) {
            val behavior = BottomSheetBehavior.from(sheet)
            val layoutParams = sheet.layoutParams
            val dialogHeight = calculateDialogHeight()
            sheet.layoutParams = layoutParams
            layoutParams.height = dialogHeight
            // The peek height equals the sheet height, so the collapsed state is as tall as the
            // expanded one.
            behavior.peekHeight = dialogHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
    }

    /**
     * Turns on JavaScript and DOM storage for the page. It then registers a bridge whose
     * postMessage takes JSON such as {"event":"link-press","payload":{"url":...}}.
     * "close-button-press" dismisses the sheet and "link-press" opens payload.url outside the app,
     * while other event names are ignored.
     */
    private fun setupWebView() {
        binding?.apply {
            webView.settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            webView.addJavascriptInterface(object: Any() {
                @JavascriptInterface
                fun postMessage(message: String) {
                    try {
                        with(JSONObject(message)) {
                            when (getString(JAVASCRIPT_EVENT_KEY)) {
                                JAVASCRIPT_EVENT_CLOSE -> dismiss()
                                JAVASCRIPT_EVENT_LINK -> {
                                    with(getJSONObject(JAVASCRIPT_EVENT_PAYLOAD)) {
                                        openWebPage(getString(JAVASCRIPT_EVENT_PAYLOAD_URL))
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // Malformed JSON, or a missing "event", "payload" or "url" key, raises
                        // JSONException and is only logged.
                        ScanAndPayLog.debugLog(TAG, "Received invalid event from Javascript interface:${message}")
                    }
                }
            }, JAVASCRIPT_INTERFACE_NAME)

            // The page loads only after the bridge is registered, so it is there from the start.
            webView.loadUrl(createUrl())
        }
    }

    override fun getTheme() = R.style.SnpCustomBottomSheetDialogTheme

    /**
     * Runs the fragment's own dismiss handling first, then the external listener, if any.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onDestroy() {
        // Clears the reference only if it still points here, so a newer instance made meanwhile
        // stays reachable.
        if(latestInstance === this) {
            latestInstance = null
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new instance replaces the previous one. Injection happens only when the host is a
        // MainActivity with a component.
        latestInstance = this
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The binding is kept so setupWebView can reach the web view.
        binding = SnpFragmentBottomSheetSustainabilityBinding.inflate(inflater)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing waits until the dialog is shown, when the design_bottom_sheet view can be found.
        dialog.setOnShowListener { setFullScreen() }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    fun getOnDismissListener(): DialogInterface.OnDismissListener? {
        return onDismissListener
    }

    /**
     * Stores the listener that onDismiss calls after its own handling. Pass null to remove it.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    companion object {

        private val TAG = SustainabilityBottomSheetDialog::class.java.simpleName
        /**
         * The most recently created instance, cleared in onDestroy only if it is still this one.
         */
        var latestInstance: SustainabilityBottomSheetDialog? = null

        private const val URL_BASE = "base_url"
        private const val URL_QUERY_BARCODE = "barcode"
        private const val URL_QUERY_IMAGE = "product_image"
        private const val URL_QUERY_NAME = "product_name"
        private const val URL_QUERY_MANUFACTURER = "product_manufacturer"
        private const val URL_QUERY_PRICE = "product_price"

        /**
         * The name under which the bridge object is exposed to the page's JavaScript.
         */
        private const val JAVASCRIPT_INTERFACE_NAME = "Android"
        private const val JAVASCRIPT_EVENT_KEY = "event"
        private const val JAVASCRIPT_EVENT_CLOSE = "close-button-press"
        private const val JAVASCRIPT_EVENT_LINK = "link-press"
        private const val JAVASCRIPT_EVENT_PAYLOAD = "payload"
        private const val JAVASCRIPT_EVENT_PAYLOAD_URL = "url"

        /**
         * Share of the screen height used for both the sheet height and its peek height.
         */
        private const val PEEK_HEIGHT_RATIO = 0.95

        /**
         * Create a new SustainabilityBottomSheetDialog.
         *
         * Note: null for an optional argument will not appear in the resulting sustainability url.
         */
        fun newInstance(
            barcode: String? = null,
            image: String? = null,
            name: String? = null,
            manufacturer: String? = null,
            price: String? = null
        ): SustainabilityBottomSheetDialog {
            // Every value is put into the bundle, even null. getString then returns null, and
            // createUrl skips that parameter.
            val fragment = SustainabilityBottomSheetDialog()
            val args = Bundle()
            args.putString(URL_QUERY_BARCODE, barcode)
            args.putString(URL_QUERY_IMAGE, image)
            args.putString(URL_QUERY_NAME, name)
            args.putString(URL_QUERY_MANUFACTURER, manufacturer)
            args.putString(URL_QUERY_PRICE, price)
            fragment.arguments = args
            return fragment
        }
    }
}
