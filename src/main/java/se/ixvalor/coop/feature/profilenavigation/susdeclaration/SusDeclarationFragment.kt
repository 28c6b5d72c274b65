/*
 * Shows a declaration screen with a toolbar, a button that opens the barcode scanner in SUS_SEARCH
 * mode, and a link to a web page. The view binding is created in onCreateView and cleared in
 * onDestroyView, so binding may only be read between those calls. The toolbar's home item
 * navigates back. The scan button logs an analytics event, then starts BarcodeScanningActivity for
 * a result.
 */
package se.ixvalor.coop.feature.profilenavigation.susdeclaration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.events.ScannerEvent
import app.binding.SusDeclarationBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.ixradex.navigateBack
import app.ixradex.setupToolbar
import app.scanning.ScanMode
import app.screen.Navigation
import se.ixvalor.coop.feature.scanning.BarcodeScanningActivity

class SusDeclarationFragment : BaseFragment() {

    interface Component

    /**
     * Holds whatever was last passed to setComponent and may be null.
     */
    private var component: Component? = null

    fun setComponent(component: Component?) {
        this.component = component
    }
    private var _binding: SusDeclarationBinding? = null

    /**
     * Non-null accessor for _binding, which throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding: SusDeclarationBinding
        get() {
            return _binding!!
        }

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Navigation.FallbackScreen())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SusDeclarationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the binding so the fragment keeps no reference to a destroyed view hierarchy
        // while it outlives its view.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the back arrow set up in onViewCreated. Returning true marks it
        // handled, so the superclass is not consulted.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.root.title = ""

        // Without this, the options-menu callbacks above would not be delivered to this fragment.
        setHasOptionsMenu(true)
        setupToolbar(binding.toolbar.root, showBackArrow = true)
        binding.buttonTestScan.setOnClickListener {
            onHdInfoClick()
        }
        binding.coopSeLink.setOnClickListener {
            onHelpLinkClick()
        }
    }

    private fun onHdInfoClick() {
        firebaseTracker.logEvent(ScannerEvent.ScannerOpen(source = "hd_info", mode = "hd"))
        // Does nothing when detached. Inside run the receiver is the activity, so the activity
        // starts the scan and receives its result under code 51.
        activity?.run {
            val intent = BarcodeScanningActivity.createIntent(this, ScanMode.SUS_SEARCH)
            // Request code for the scan result
            startActivityForResult(intent, 51)
        }
    }

    private fun onHelpLinkClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/vart-ansvar/hallbarhetsdeklaration/#cmpnoscreen")))
    }

    companion object
}
