/*
 * Shows a web page, given as a URL argument, inside a WebView under a toolbar. newInstance stores
 * the URL in the fragment arguments, and onViewCreated binds the views, sets up the toolbar and
 * loads that URL. The toolbar's up arrow and the back press both go through onBackPressed, which
 * walks back through the page history before it leaves the screen.
 */
package se.ixvalor.coop.feature.profilenavigation.crosswordwebview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.core.BaseFragment
import app.ixradex.ToolbarHelper
import app.ixradex.navigateBack
import se.ixvalor.coop.R

class CrosswordWebViewFragment : BaseFragment() {

    interface Listener

    private var listener: Listener? = null

    private var toolbar: Toolbar? = null
    /**
     * Filled by bindViews; the ?.let guards below skip a step when the layout has no view with
     * that id.
     */
    private var webView: WebView? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_crossword_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setUpToolbar()
        // Without a URL argument nothing is loaded and the WebView stays empty.
        arguments?.getString(CROSSWORD_URL_ARG)?.let { loadCrossword(it) }
    }

    private fun bindViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        webView = view.findViewById(R.id.webview)
    }

    private fun setUpToolbar() {
        toolbar?.let {
            it.setTitle(getString(R.string.crossword_title))
            ToolbarHelper.setupToolbar(this, it, true)
        }

        // Needed so that onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true)
    }

    private fun loadCrossword(crosswordUrl: String) {
        webView?.let {
            // JavaScript and DOM storage are switched on before loadUrl, so the page has them from
            // its first load.
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.loadUrl(crosswordUrl)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow reuses the back logic, so it also steps back through the page history
            // first, and that result is returned as whether the item was handled.
            android.R.id.home -> {
                onBackPressed()
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Steps back through the web view history before leaving the screen
    override fun onBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        // Once the history is used up and the base class does not handle the press, this screen
        // navigates back itself and reports the press handled.
        if (!super.onBackPressed()) {
            navigateBack()
            return true
        }
        return false
    }

    companion object {
        /**
         * Arguments survive fragment recreation, so each new view reloads the page from this key.
         */
        const val CROSSWORD_URL_ARG = "crossword_url_arg"

        fun newInstance(crosswordUrl: String) = CrosswordWebViewFragment()
                .apply { arguments = bundleOf(CROSSWORD_URL_ARG to crosswordUrl) }
    }
}
