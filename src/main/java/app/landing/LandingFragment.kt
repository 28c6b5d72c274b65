/*
 * The first screen of the shop tab inflates its layout and wires three views to Listener
 * callbacks, one callback per view. Clicks call the listener only while the host has set one, and
 * otherwise do nothing.
 */
package app.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BaseFragment
import se.ixvalor.coop.R

/**
 * First screen of the shop tab: leads on to the product search, the latest purchase and the saved
 * carts, which the host opens through [Listener].
 */
class LandingFragment : BaseFragment() {

    interface Listener {
        fun onSearchSubmitted()
        fun onLatestShopClicked()
        fun onSavedCartLoginRequired()
    }

    /**
     * Not saved with the fragment, so after recreation it is null until the host calls setListener
     * again.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.landing_search).setOnClickListener { listener?.onSearchSubmitted() }
        view.findViewById<View>(R.id.landing_latest_shop).setOnClickListener { listener?.onLatestShopClicked() }
        view.findViewById<View>(R.id.landing_saved_carts).setOnClickListener { listener?.onSavedCartLoginRequired() }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no state of its own.
         */
        fun newInstance() = LandingFragment()
    }
}
