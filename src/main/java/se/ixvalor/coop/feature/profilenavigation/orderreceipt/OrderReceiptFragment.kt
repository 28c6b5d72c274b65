/*
 * Shows the receipt of one order as a list and opens product detail when a product in it is
 * tapped. onCreate reads the order identifier from the arguments that newInstance sets, builds the
 * injection component from it, attaches the presenter and restores its saved state. The presenter
 * is started and stopped with the fragment and pushes rows through displayItems into an adapter
 * that outlives the view. The view binding exists only between onCreateView and onDestroyView, and
 * the binding!! calls rely on that window.
 */
package se.ixvalor.coop.feature.profilenavigation.orderreceipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderReceiptBinding
import app.cart4.EntryPoint
import app.cart4.toProductGroupInfo
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.feature.orderreceipt.ConsumerInstructions
import app.feature.orderreceipt.OrderReceiptComponent
import app.product.CartItem2
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.ixradex.navigate
import app.ixradex.navigateUp
import app.screen.Navigation
import injection.PresenterInjector
import javax.inject.Inject
import orderproducts.OrderProductsApi
import orderproducts.OrderReceiptView
import se.ixvalor.coop.R
import se.ixvalor.data.occ.OrderIdentifier

class OrderReceiptFragment : BaseFragment(), OrderReceiptView, ReceiptAdapter.ProductClickListener {

    @Inject
    lateinit var presenter: OrderProductsApi
    private var binding: OrderReceiptBinding? = null
    private lateinit var adapter: ReceiptAdapter
    private val viewState = TrackingEvent.ScreenTracking(Navigation.OrderDetailReceiptScreen())
    /**
     * This is stored by setPendingAction and held until onDetach clears it.
     */
    private var pendingAction: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used in newInstance, and requireNotNull throws if the
        // fragment was created without that argument.
        val identifier = requireNotNull(arguments?.getParcelable<OrderIdentifier>("OrderIdentifier.key"))
        // Injection must finish before the presenter is used on the next lines.
        PresenterInjector.create(this) { OrderReceiptComponent.builder()
                .applicationComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
                .dependencies(ConsumerInstructions(identifier))
                .build()
        }.injectMembers(this)
        presenter.attachView(this)
        // On first creation savedInstanceState is null, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        // The adapter is created once per fragment, so it survives view recreation and can take
        // items before a view exists.
        adapter = ReceiptAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OrderReceiptBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives longer than the view, so it is detached first and the RecyclerView
        // drops its link to it.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // This pairs with the attachView call in onCreate.
        presenter.detachView()
        pendingAction = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // The listener is set again on every start and is not cleared in onStop.
        adapter.productClickListener = this
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setTitle(R.string.order_history_receipt)
        // Without this the toolbar's close button would not reach onOptionsItemSelected, which
        // handles it as home and navigates up.
        setHasOptionsMenu(true)
        ToolbarHelper.setupToolbar(this, binding!!.toolbar)
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerView.adapter = adapter
    }

    override val screenTracking: TrackingEvent.ScreenTracking
        get() = viewState

    override fun displayItems(items: List<OrderReceiptItem>) {
        adapter.updateItems(items)
    }

    fun setPendingAction(action: Listener?) {
        pendingAction = action
    }

    interface Listener

    override fun onProductClick(product: CartItem2) {
        // A product without productIdentifier makes the elvis return, so the tap is ignored.
        navigate(Destination.ProductDetail(product.productIdentifier ?: return, EntryPoint.PREVIOUS_ORDER.toProductGroupInfo(), product.article.toProductTrackingData(), product.article.entityEventData?.slotId))
    }

    companion object {

        /**
         * This is the only shown way to supply the argument that onCreate requires.
         */
        fun newInstance(orderIdentifier: OrderIdentifier): OrderReceiptFragment {
            val bundle = Bundle()
            bundle.putParcelable("OrderIdentifier.key", orderIdentifier)
            val fragment = OrderReceiptFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
