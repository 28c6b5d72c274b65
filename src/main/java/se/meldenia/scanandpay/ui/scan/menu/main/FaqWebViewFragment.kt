/*
 * Shows a full-screen WebView that loads the FAQ address from the remote configuration repository.
 * The repository is injected in onCreate through the hosting MainActivity's component, so it is
 * set before onViewCreated reads it. If the activity is not a MainActivity or the component is
 * null, the lateinit field stays unset and reading it throws.
 */
package se.meldenia.scanandpay.ui.scan.menu.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import javax.inject.Inject
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener

class FaqWebViewFragment : Fragment() {

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = WebView(requireContext()).apply {
        setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())
        // JavaScript and DOM storage are switched on so the loaded page can run scripts and use
        // local storage.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as WebView).loadUrl(remoteConfigRepository.faqUrl)
    }
}
