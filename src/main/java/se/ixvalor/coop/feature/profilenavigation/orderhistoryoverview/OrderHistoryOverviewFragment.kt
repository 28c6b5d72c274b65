/*
 * Shows the user's order history screen. A Dagger-injected presenter produces the rows and hands
 * them to showOrders, which passes them to the adapter. The presenter is attached in onCreate and
 * detached in onDetach, and it is started and stopped with onStart and onStop. Its state is saved
 * and restored under one bundle key. The adapter is created once in onCreate and reattached to
 * each new view, while the binding exists only between onCreateView and onDestroyView. The
 * adapter's click listener is set in onStart and cleared in onDetach.
 */
package se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderHistoryOverviewBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.order.OrderInfo
import app.orderhistory.DaggerOrderHistoryComponent
import app.ixradex.ToolbarHelper
import app.ixradex.appComponentOf
import app.ixradex.navigateBack
import app.ixradex.navigateTo
import app.screen.Screen
import javax.inject.Inject
import orderhistory.OrderHistoryPresenter
import orderhistory.OrderHistoryView
import se.ixvalor.coop.R

class OrderHistoryOverviewFragment :
    BaseFragment(),
    OrderHistoryView,
    OrderHistoryOverviewAdapter.ActionListener {

    override val screenTracking = TrackingEvent.ScreenTracking(Screen.OrdersScreen())

    @Inject
    lateinit var presenter: OrderHistoryPresenter

    private lateinit var adapter: OrderHistoryOverviewAdapter
    private var _binding: OrderHistoryOverviewBinding? = null
    /**
     * The `!!` makes any access outside the view's lifetime throw.
     */
    private val binding get() = _binding!!
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerOrderHistoryComponent.builder()
            .setAppComponent(appComponentOf(requireActivity()))
            .build()
            .inject(this)

        presenter.attachView(this)
        // On first creation there is no bundle, so null is passed. The key must match the one used
        // in onSaveInstanceState.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

        // The adapter is created here rather than with the view, so it and its rows survive view
        // re-creation.
        adapter = OrderHistoryOverviewAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OrderHistoryOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the RecyclerView before the
        // binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        listener = null
        // The adapter may outlive this fragment, so its listener is cleared to stop clicks from
        // reaching a detached fragment.
        adapter.listener = null
    }

    /**
     * The toolbar's home button navigates back, and other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        navigateBack()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // The listener is assigned in onStart but not cleared in onStop, so it stays set until
        // detach.
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.root.setTitle(R.string.profile_my_orders)
        setHasOptionsMenu(true)
        // The options menu must be enabled for the home item to reach onOptionsItemSelected.
        ToolbarHelper.setupToolbar(this, binding.toolbar.root, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun openUrl(url: String) {
        // Opens the URL in whichever app handles ACTION_VIEW for it.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    override fun onReclaimClicked() {
        // The reclaim row's action is left to the presenter.
        presenter.navigateToOrders()
    }

    override fun showOrders(items: List<OrderHistoryItem>) {
        adapter.setItems(items)
    }

    override fun onOrderClicked(order: OrderInfo) {
        // The detail screen is identified by the order's ID and code.
        navigateTo(
            Destination.OrderHistoryDetail(
                order.identifier.orderId,
                order.identifier.orderCode,
            ),
        )
    }

    companion object

    interface Listener
}
