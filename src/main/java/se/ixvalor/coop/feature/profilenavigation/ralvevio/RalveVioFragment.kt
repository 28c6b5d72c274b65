/*
 * Hosts the brand grid and acts as the presenter's view and as the adapter's click listener.
 * onCreate injects the presenter, attaches this view, restores saved presenter state and builds
 * the adapter once per fragment instance. The presenter then pushes data through showItems and
 * showPointBalance. onStart and onStop start and stop the presenter and set or clear the adapter's
 * click listener. View teardown detaches the adapter, which outlives the view, and presenter state
 * is saved and restored under one bundle key.
 */
package se.ixvalor.coop.feature.profilenavigation.ralvevio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RalveVioBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.torneno.RalveVioContract
import app.torneno.RalveVioView
import app.ixradex.ActivityComponentProvider
import app.ixradex.StringFormatter
import app.ixradex.navigate
import app.screen.Screen
import injection.PointShopComponent
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.GridSpacingItemDecoration

class RalveVioFragment : BaseFragment(), RalveVioView, RalveVioAdapter.BrandClickListener {

    companion object {

        fun newInstance(): RalveVioFragment {
            return RalveVioFragment()
        }

    }

    /**
     * Built once per fragment and returned by screenTracking on every read.
     */
    private val stateHolder: TrackingEvent = TrackingEvent.ScreenTracking( Screen.RalveVio() )
    var listener: RalveVioListener? = null

    @Inject
    lateinit var presenter: RalveVioContract

    lateinit var adapter: RalveVioAdapter

    override val screenTracking: TrackingEvent
        get() = stateHolder

    override fun isEdgeToEdgeEnabled(): Boolean = true

    override fun isDarkStatusBar(): Boolean = false

    private var binding: RalveVioBinding? = null

    /**
     * Writes the same formatted balance into two TextViews in the parent fragment's view, found by
     * id. If there is no parent, no view or no view with that id, that update is skipped.
     */
    override fun showPointBalance( balance: Int ) {
        parentFragment?.view?.findViewById<TextView>( R.id.tv_subtitle )?.apply {
            text = getString(R.string.point_shop_point_cost, StringFormatter.formatNumber(balance))
        }
        parentFragment?.view?.findViewById<TextView>( R.id.tv_toolbar_subtitle )?.apply {
            text = getString(R.string.point_shop_point_cost, StringFormatter.formatNumber(balance))
        }
    }

    override fun showItems(list: List<RalveVioItem>) {
        adapter.submitItems(list)
    }

    /**
     * Opens the Brand destination for the tapped brand string.
     */
    override fun onBrandClick(brand: String) {
        navigate( Destination.Brand(brand) )
    }

    /**
     * Injection must come before attachView because presenter is a lateinit field set by inject.
     * The adapter is created here rather than with the view, so it keeps its items across view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PointShopComponent.builder()
            .activityComponentProvider(ActivityComponentProvider[requireActivity()])
            .build()
            .inject( this )

        presenter.attachView( this )
        // Reads the key that onSaveInstanceState writes; on a fresh start the argument is null.
        presenter.restoreState( savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE") )
        adapter = RalveVioAdapter( requireContext() )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RalveVioBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * The span lookup calls the adapter, and the adapter outlives the view. Both are detached
     * before binding is dropped so that the old view and the adapter no longer reference each
     * other.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireBinding().recyclerView.layoutManager as? GridLayoutManager)?.apply {
            spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        }
        requireBinding().recyclerView.adapter = null

        binding = null
    }

    /**
     * Pairs with attachView in onCreate.
     */
    override fun onDetach() {
        super.onDetach()

        presenter.detachView()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    /**
     * The listener is set only while the fragment is started, so taps outside onStart to onStop
     * reach no one.
     */
    override fun onStart() {
        super.onStart()

        presenter.start()
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
        adapter.listener = null
    }

    /**
     * Two columns: view types 10 and 11 take one column each, giving two tiles per row, while
     * loading and error rows span both. The decoration receives the same column count and the same
     * brand types, and must change along with them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        requireBinding().recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = adapter.getItemViewType(position)

                    // Brand tiles take one column each; everything else spans the full row.
                    return when (itemViewType) {
                        10,
                        11 -> 1
                        else -> 2
                    }
                }
            }
        }
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                requireContext(),
                2,
                listOf(10, 11),
                0,
                12
            )
        )
    }

    /**
     * Throws if called outside the span from onCreateView to the end of onDestroyView, where
     * binding is null.
     */
    private fun requireBinding() = binding!!

    /**
     * Has no members; the listener field of this type is cleared in onDetach.
     */
    interface RalveVioListener {

    }

}
