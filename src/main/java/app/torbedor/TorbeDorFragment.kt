/*
 * Shows the recently bought products screen as a fragment that passes each user action to an
 * injected presenter and renders the view states the presenter pushes back. onCreate builds the
 * Dagger component, injects and attaches the presenter, restores its saved state and creates the
 * adapter. Views are bound in onCreateView and onViewCreated and released in onDestroyView, while
 * the presenter is detached in onDetach and runs only between onStart and onStop. The quantity and
 * order-picker dialogs are shown under fixed tags and are pointed back at this fragment in
 * onStart. Closing the screen is left to an optional DismissListener.
 */
package app.torbedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.TorbeDorDetailBinding
import dateformat.DateFormats
import app.util2.toLocalDate2
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import injection.PresenterInjector
import javax.inject.Inject
import app.screen.Navigation as Destination
import app.order.OrderRecord
import app.product.CartItem2
import app.quantity.QuantityDialogFragment
import recentlyboughtinjection.DaggerTorbeDorDetailComponent
import recentlyboughtinjection.TorbeDorDetailModule
import quavano.QuavaNoDialog
import app.injection.factories.TorbeDorProduct
import app.injection.factories.TorbeDorSection
import app.injection.factories.TorbeDorView
import app.injection.factories.TorbeDorViewListener
import app.injection.factories.TorbeDorViewState
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.withBottomGravity
import se.ixvalor.data.ApiProductIdentifier

/**
 * Implements the presenter's view callbacks, the adapter's row callbacks and both dialogs' result
 * callbacks, so each of these interactions is turned into a presenter call or a UI update here.
 */
class TorbeDorFragment : BaseFragment(),
    TorbeDorViewListener,
    TorbeDorDetailAdapter.TorbeDorListener,
    QuantityDialogFragment.QuantityListener,
    QuavaNoDialog.SelectionListener {

    /**
     * Set by component.inject in onCreate; reading it before then throws.
     */
    @Inject
    lateinit var presenter: TorbeDorView

    /**
     * Nullable and cleared in onDetach, so dismiss requests made after that are dropped.
     */
    private var listener: DismissListener? = null
    /**
     * Created in onCreate and kept across view recreation; only its link to the RecyclerView is
     * cut in onDestroyView.
     */
    private lateinit var adapter: TorbeDorDetailAdapter
    private var _binding: TorbeDorDetailBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Built once per fragment instance and returned by screenTracking.
     */
    private val stateHolder: TrackingEvent =
        TrackingEvent.ScreenTracking(Destination.TorbeDorCartRoute())

    override val screenTracking: TrackingEvent? get() = stateHolder

    fun setListener(listener: DismissListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PresenterInjector.create gets this fragment and a factory lambda that builds the
        // component from the activity's parent component and a module given the referrer, or an
        // empty string when there is none.
        val component = PresenterInjector.create(this) {
            DaggerTorbeDorDetailComponent.builder()
                .parentComponent(requireActivity().let(ActivityComponentProvider::get))
                .torbeDorDetailModule(TorbeDorDetailModule(referrer().orEmpty()))
                .build()
        }
        component.inject(this)
        presenter.attachView(this)
        // Reads the presenter state under the same key written in onSaveInstanceState; on a first
        // launch the bundle is null, so restoreState gets null.
        presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
        adapter = TorbeDorDetailAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = TorbeDorDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding keeps the long-lived adapter from
        // holding on to the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate; clearing both listeners below also stops the adapter
        // and the dismiss listener from calling into a detached fragment.
        presenter.detachView()
        listener = null
        adapter.listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home item is treated as a dismiss request and consumed; any other item
        // falls through to the base class.
        return if (item.itemId == android.R.id.home) {
            listener?.onDismissRequested()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's own state alongside the fragment's, under the key onCreate reads
        // back.
        outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // A dialog restored after recreation is a new instance, so each one found under the tag it
        // was shown with gets this fragment set as its listener again.
        activity?.supportFragmentManager?.apply {
            (findFragmentByTag("ProductQuantityDialog.tag") as? QuantityDialogFragment)
                ?.listener = this@TorbeDorFragment
            (findFragmentByTag("QuavaNoDialog.tag") as? QuavaNoDialog)
                ?.listener = this@TorbeDorFragment
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.root.setTitle(R.string.recently_bought_latest_products)
        ToolbarHelper.setupToolbar(this, binding.toolbar.root, true)
        // Enables options-menu callbacks so the home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        adapter.listener = this
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Spacing around the product rows (view type 11)
        binding.recyclerView.addItemDecoration(SectionDividerDecoration(
            requireContext(),
            listOf(11),
            16,
            16
        ))
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The overflow button opens the order picker; the add-to-cart button goes through
        // onRetryButtonClick, which asks the presenter to show loading.
        binding.overflow.setOnClickListener {
            onOrdersButtonClick()
        }
        binding.addToCartButton.setOnClickListener {
            onRetryButtonClick()
        }

        // Tints the add-to-cart progress indicator white.
        binding.addToCartLoading.indeterminateDrawable.apply {
            setTint(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Re-renders from each state: the list is replaced, the spinner is hidden and shown again only
     * while adding, and the add-to-cart bar is shown only for a count above zero, with null hiding
     * it like zero.
     */
    override fun onViewStateChanged(viewState: TorbeDorViewState) {
        adapter.updateItems(viewState.recentlyOrderedItems)
        binding.addToCartLoading.visibility = View.GONE
        val numSelected = viewState.numTotalSelectedProducts
        if (numSelected != null && numSelected > 0) {
            // Disabled while an add is in progress, so it can't be pressed again until a later
            // state reports the add has finished.
            binding.addToCartButton.isEnabled = !viewState.isAddingProductsToCart
            if (viewState.isAddingProductsToCart) {
                binding.addToCartText.setText(R.string.cart_adding_products)
                binding.addToCartLoading.visibility = View.VISIBLE
            } else {
                // For example numSelected = 3 picks the plural form for 3 and formats 3 into it;
                // the result is parsed as HTML, so the resource may carry markup.
                val buttonString = resources
                    .getQuantityString(R.plurals.cart_add_products_to_cart, numSelected,
                        numSelected)
                binding.addToCartText.text =
                    HtmlCompat.fromHtml(buttonString, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            binding.addToCartLayout.visibility = View.VISIBLE
        } else {
            binding.addToCartLayout.visibility = View.GONE
        }
    }

    override fun onProductAdded(product: TorbeDorProduct) {
        presenter.addProduct(product)
    }

    override fun onProductRemoved(product: TorbeDorProduct) {
        presenter.removeProduct(product)
    }

    override fun onSelectAllChanged(selected: Boolean) {
        presenter.setAllSelected(selected)
    }

    override fun onItemCheckedChanged(product: TorbeDorProduct, isChecked: Boolean) {
        presenter.setProductChecked(product, isChecked)
    }

    override fun onQuantityConfirmed(apiProductIdentifier: ApiProductIdentifier, product: CartItem2,
                                     numAdd: Int, numTotal: Int) {
        // Only the identifier and the added amount reach the presenter; product and numTotal are
        // ignored.
        presenter.updateQuantity(apiProductIdentifier, numAdd)
    }

    override fun onProductClicked(product: CartItem2) {
        // Shown only while attached to an activity; productIdentifier must be non-null or the !!
        // throws, and a missing quantity starts the dialog at 0.
        activity?.supportFragmentManager?.let { fragmentManager ->
            QuantityDialogFragment
                .newInstance(product.productIdentifier!!, false,
                    product, product.quantity ?: 0)
                .also { it.listener = this }
                .show(fragmentManager, "ProductQuantityDialog.tag")
        }
    }

    /**
     * A non-null order titles the toolbar with its placed date in ORDER_DATE_FORMAT, or an empty
     * title if the date is missing or doesn't convert; because the let block yields Unit, the
     * elvis branch runs only for a null order and restores the default title.
     */
    override fun onProductClicked(order: OrderRecord?) {
        order?.let {
            binding.toolbar.root.title = it.placedDate
                ?.toLocalDate2()
                ?.let(DateFormats.ORDER_DATE_FORMAT::format)
                .orEmpty()
        } ?: binding.toolbar.root.setTitle(R.string.recently_bought_latest_products)
    }

    /**
     * Opens the order picker on the presenter's current orderIdentifier, under the tag onStart
     * looks up.
     */
    private fun onOrdersButtonClick() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            QuavaNoDialog.newInstance(presenter.orderIdentifier)
                .also { it.listener = this }
                .show(fragmentManager, "QuavaNoDialog.tag")
        }
    }

    /**
     * Variant selection does nothing on this screen.
     */
    override fun onVariantSelected(product: CartItem2, variantId: String) = Unit

    /**
     * Anchors the snackbar on the parent fragment's view when there is one and on this fragment's
     * root otherwise, then asks to be dismissed.
     */
    override fun onSectionSelected(productsAdded: Int) {
        val view = parentFragment?.view ?: binding.root
        val message = getString(R.string.cart_products_added_to_cart, productsAdded)
        SnackbarFactory.makeSnackbarText(view, message, Snackbar.LENGTH_SHORT).show()
        listener?.onDismissRequested()
    }

    override fun onSectionSelected(sortOrder: TorbeDorSection) {
        presenter.setSortOrder(sortOrder)
    }

    override fun onOrderSelected(order: OrderRecord?) {
        presenter.selectOrder(order)
    }

    private fun onRetryButtonClick() {
        presenter.showLoading()
    }

    /**
     * The presenter's retry callback opens the zipcode screen.
     */
    override fun onRetry() {
        startActivity(ZipcodeActivity.createIntent(requireContext()))
    }

    /**
     * The presenter's refresh callback shows a negative, bottom-anchored snackbar saying adding
     * products failed.
     */
    override fun onRefresh() {
        SnackbarFactory.makeNegativeSnackbarRes(binding.root,
            R.string.product_add_failed,
            Snackbar.LENGTH_SHORT)
            .withBottomGravity()
            .show()
    }

    override fun onBackPressed(): Boolean = when {
        // If the base class handled back, true is returned. Otherwise the listener is asked to
        // dismiss and the press is reported as consumed.
        super.onBackPressed() -> true
        else -> {
            listener?.onDismissRequested()
            true
        }
    }

    companion object {
        /**
         * The fragment takes no arguments, so the factory just constructs it.
         */
        fun create(): TorbeDorFragment = TorbeDorFragment()
    }

    /**
     * Called on the home item, on back when the base class doesn't handle it, and after products
     * have been added.
     */
    interface DismissListener {
        fun onDismissRequested()
    }
}
