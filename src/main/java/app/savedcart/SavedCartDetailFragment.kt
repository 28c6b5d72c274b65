/*
 * Shows one saved cart as a list so the user can select products, change quantities, swipe rows
 * away, save the edited cart or add the selected products to the active cart. It is a passive
 * view: user actions go to the injected SavedCartPresenter, and the presenter calls back through
 * the SavedCartView methods such as render, showSaving and confirmRemoveLastItem. Arguments from
 * newInstance supply the cart identifier and title; the identifier feeds the injection component
 * in onCreate. The presenter is attached in onCreate, started and stopped with onStart and onStop,
 * and detached in onDetach. Closing the screen is reported through the Listener set by the host.
 */
package app.savedcart

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.SavedCartDetailBinding
import app.cart.viewstate.CartViewState
import app.cart.viewstate.SavedCartPresenter
import app.cart.viewstate.SavedCartView
import app.cart5.CartItemWithProductData
import app.core.BaseFragment
import app.core.TrackingEvent
import injection.PresenterInjector
import app.product.CartItem2
import app.quantity.QuantityDialogFragment
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.screen.Screen
import app.productinfo.DaggerProductInfoComponent
import app.productinfo.ProductInfoComponent
import app.productinfo.ProductInfoModule
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import occ.model.CartIdentifier
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import se.ixvalor.coop.ui.SectionDividerDecoration
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.SwipeToDeleteCallback2
import se.ixvalor.coop.ui.withBottomGravity
import se.ixvalor.data.ApiProductIdentifier

/**
 * Acts at once as the presenter's view, the adapter's row listener and the quantity dialog's
 * callback target, so every path ends up in a presenter call.
 */
class SavedCartDetailFragment :
    BaseFragment(),
    SavedCartView,
    SavedCartDetailAdapter.SavedCartListener,
    QuantityDialogFragment.QuantityListener {
    @Inject
    lateinit var presenter: SavedCartPresenter
    /**
     * Read lazily from the arguments; throws if the fragment was not built through newInstance.
     */
    private val savedCartName: String by lazy {
        requireNotNull(arguments?.getString(ARG_SAVED_CART_NAME))
    }

    private lateinit var adapter: SavedCartDetailAdapter

    /**
     * Held from onCreateOptionsMenu so the save item can be hidden and shown later; null until the
     * menu exists, in which case those updates are skipped.
     */
    private var menu: Menu? = null

    private var listener: Listener? = null
    private var _binding: SavedCartDetailBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: SavedCartDetailBinding
        get() = _binding!!

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.SavedCartDetail())

    companion object Factory {
        private const val ARG_SAVED_CART_NAME = "SavedCartDetailFragment.SavedCartName.key"
        private const val ARG_SAVED_CART_UUID = "SavedCartDetailFragment.SavedCartIdentifier.key"
        // Bundle key for the presenter's own parcelable state, written in onSaveInstanceState and
        // read back in onCreate.
        private const val PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"
        // Shared tag so onStart can find a quantity dialog that the fragment manager recreated.
        private const val QTY_TAG = "ProductQuantityDialog.tag"

        fun newInstance(savedCartIdentifier: CartIdentifier, savedCartName: String): SavedCartDetailFragment {
            val fragment = SavedCartDetailFragment()
            val args = Bundle()
            args.putParcelable(ARG_SAVED_CART_UUID, savedCartIdentifier)
            args.putString(ARG_SAVED_CART_NAME, savedCartName)
            fragment.arguments = args
            return fragment
        }
    }

    private fun onUnsavedChangesConfirmed(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        notifyDismissed()
    }

    private fun onUnsavedChangesCancelled(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
    }

    /**
     * Finish dismisses the screen and drops the edits; Cancel keeps the user here.
     */
    override fun confirmDiscardChanges() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cart_saved_cart_unsaved_changes_title)
            .setMessage(R.string.cart_saved_cart_unsaved_changes_description)
            .setPositiveButton(R.string.finish, ::onUnsavedChangesConfirmed)
            .setNegativeButton(R.string.cancel, ::onUnsavedChangesCancelled)
            .show()
    }

    /**
     * Relies on onCreate having built the adapter, which always runs before this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = savedCartName
        ToolbarHelper.setupToolbar(this, binding.toolbar, showBackArrow = true)
        setHasOptionsMenu(true)

        adapter.listener = this
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The same layout list is passed to the swipe callback below, so dividers and swipe
        // handling cover the same row types.
        binding.recyclerView.addItemDecoration(
            SectionDividerDecoration(requireContext(), listOf(11), 16, 16)
        )

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.addToCartBtn.setOnClickListener { onSaveButtonClicked(it) }
        val whiteColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.addToCartLoading.indeterminateDrawable.setTint(whiteColor)

        // Swipes go to SwipeCallback, which asks the presenter to remove the product instead of
        // touching the adapter directly.
        val itemTouchHelper = ItemTouchHelper(SwipeCallback(requireContext(), listOf(11)))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * The component is built from the parcelable cart identifier, so that argument is required and
     * throws when absent. On first creation savedState is null and restoreState receives null.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        val savedCartIdentifier = requireNotNull(arguments?.getParcelable<CartIdentifier>(ARG_SAVED_CART_UUID))

        val injector = PresenterInjector.create<ProductInfoComponent>(this) {
            DaggerProductInfoComponent.builder()
                .setAppComponent(ActivityComponentProvider[requireActivity()])
                .setProductInfoModule(ProductInfoModule(savedCartIdentifier))
                .build()
        }

        injector.inject(this)

        presenter.attachView(this)
        presenter.restoreState(savedState?.getParcelable(PRESENTER_STATE))

        adapter = SavedCartDetailAdapter(requireContext())
    }

    private fun onSaveButtonClicked(button: View) {
        onSaveRequested()
    }

    /**
     * The dialog reports the final quantity, which is passed on as an absolute value.
     */
    override fun onQuantityConfirmed(
        productId: ApiProductIdentifier,
        productData: CartItem2,
        quantity: Int,
        @Suppress("UNUSED_PARAMETER") requestCode: Int
    ) {
        presenter.setProductQuantity(productId, quantity)
    }

    interface Listener {
        fun onDismissed()
    }

    override fun showSaving() {
        binding.toolbarLoading.visibility = View.VISIBLE
        menu?.findItem(R.id.menu_cart_save)?.isVisible = false
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A quantity dialog recreated after a configuration change has lost its listener, so it is
     * looked up by tag in the activity's fragment manager, where onProductDetailsClicked shows it,
     * and reconnected here.
     */
    override fun onStart() {
        super.onStart()

        presenter.start()

        binding.toolbarLoading.visibility = View.GONE
        val dialog = activity?.supportFragmentManager?.findFragmentByTag(QTY_TAG)
        if (dialog is QuantityDialogFragment) {
            dialog.listener = this
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onQuantityChanged(item: CartItemWithProductData, requestCode: Int) {
        presenter.onIncrementProduct(item.productIdentifier, requestCode + 1)
    }

    /**
     * Throws if the product has no identifier; a missing quantity opens the dialog at 0.
     */
    override fun onProductDetailsClicked(product: CartItem2) {
        val fm = activity?.supportFragmentManager ?: return
        QuantityDialogFragment.newInstance(
            product.productIdentifier!!, true, product, product.quantity ?: 0
        ).also {
            it.listener = this
            it.show(fm, QTY_TAG)
        }
    }

    override fun onHeaderCheckedChanged(checked: Boolean) {
        presenter.onSelectAll(checked)
    }

    override fun onItemChecked(product: CartItem2, checked: Boolean) {
        presenter.onSelectProduct(product.productIdentifier!!, checked)
    }

    override fun onRemoveLastItemOrDummy() {
        notifyDismissed()
    }

    override fun onProductRemoved(item: CartItemWithProductData) {
        presenter.onDecrementProduct(item.productIdentifier)
    }

    override fun onVariantChanged(product: CartItem2, variantId: String) {
        // no op
    }

    /**
     * Only Delete acts, and it deletes the whole saved cart rather than the last row.
     */
    override fun confirmRemoveLastItem() {
        AlertDialog.Builder(requireContext())
            .setTitle(
                requireContext().getString(R.string.cart_remove_last_item_in_saved_cart_title, savedCartName)
            )
            .setMessage(R.string.cart_remove_last_item_in_saved_cart_description)
            .setPositiveButton(R.string.delete, ::onRemoveLastItemConfirmed)
            .setNegativeButton(R.string.cancel, ::onRemoveLastItemCancelled)
            .show()
    }

    /**
     * Does nothing until the host has called setListener.
     */
    override fun notifyDismissed() {
        listener?.onDismissed()
    }

    private fun onRemoveLastItemConfirmed(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        presenter.onDeleteSavedCart()
    }

    private fun onRemoveLastItemCancelled(dialog: DialogInterface, which: Int) {
    }

    /**
     * The undo action adds back the same quantity that was removed, e.g. removing 3 units and
     * tapping put back asks the presenter to increment by 3.
     */
    override fun showRemovedSnackbar(productId: ApiProductIdentifier, quantity: Int) {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.root,
            R.string.cart_removed_product_from_cart,
            Snackbar.LENGTH_SHORT
        ).setAction(R.string.put_back) { v ->
            onUndoRemoveClicked(productId, quantity, v)
        }.withBottomGravity().show()
    }

    private fun onUndoRemoveClicked(productId: ApiProductIdentifier, quantity: Int, view: View) {
        presenter.onIncrementProduct(productId, quantity)
    }

    override fun openZipcodeScreen() {
        startActivity(ZipcodeActivity.createIntent(requireContext()))
    }

    /**
     * Both the up arrow and the save item are handed to the presenter, which decides what follows.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackPressed()
                true
            }
            R.id.menu_cart_save -> {
                presenter.onSaveSavedCart()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * When the base class does not consume back, the presenter handles it and true is returned so
     * the activity does not pop the screen itself.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            presenter.onBackPressed()
            return true
        }

        return false
    }

    /**
     * Undoes showSaving by hiding the spinner and bringing back the save item.
     */
    override fun showUpdated() {
        binding.toolbarLoading.visibility = View.GONE
        menu?.findItem(R.id.menu_cart_save)?.isVisible = true
        SnackbarFactory.makeSnackbarRes(binding.root, R.string.cart_saved_cart_updated, Snackbar.LENGTH_SHORT)
            .withBottomGravity()
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(PRESENTER_STATE, presenter.saveState())
    }

    /**
     * Same recovery as showUpdated so the user can try saving again, but with an error message.
     */
    override fun showError() {
        binding.toolbarLoading.visibility = View.GONE
        menu?.findItem(R.id.menu_cart_save)?.isVisible = true
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.root,
            R.string.error_generic,
            Snackbar.LENGTH_SHORT
        ).withBottomGravity().show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SavedCartDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter outlives the view because it is created in onCreate, so it is unhooked from the
     * recycler view before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * Also clears the adapter listener so no row event reaches the fragment after detach.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        adapter.listener = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_saved_cart_detail, menu)

        menu.findItem(R.id.menu_cart_save)?.isVisible = true
        this.menu = menu
    }

    /**
     * A null numTotalSelectedProducts hides the add-to-cart bar entirely. Otherwise, while
     * products are being added, the button stops taking clicks and shows a spinner; else the label
     * is a plural string parsed as HTML, e.g. 3 selected picks the plural form for 3 and formats
     * it with 3.
     */
    override fun render(viewState: CartViewState) {
        adapter.replaceItems(viewState.cartItems)

        binding.addToCartLoading.visibility = View.GONE
        val numProductsSelected = viewState.numTotalSelectedProducts
        if (numProductsSelected != null) {
            binding.addToCartBtn.isClickable = !viewState.isAddingProductsToCart
            if (viewState.isAddingProductsToCart) {
                binding.addToCartText.setText(R.string.cart_adding_products)
                binding.addToCartLoading.visibility = View.VISIBLE
            } else {
                binding.addToCartText.text = HtmlCompat.fromHtml(
                    resources.getQuantityString(
                        R.plurals.cart_add_products_to_cart,
                        numProductsSelected,
                        numProductsSelected
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            binding.addToCartLayout.visibility = View.VISIBLE
        } else {
            binding.addToCartLayout.visibility = View.GONE
        }
    }

    /**
     * A successful add also closes the screen through the listener.
     */
    override fun showProductsAdded(addedCount: Int) {
        SnackbarFactory.makeSnackbarText(
            binding.root,
            getString(R.string.cart_products_added_to_cart, addedCount),
            Snackbar.LENGTH_SHORT
        ).show()

        listener?.onDismissed()
    }

    override fun showAddFailed() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.root,
            R.string.cart_add_products_to_cart_failed,
            Snackbar.LENGTH_SHORT
        ).withBottomGravity().show()
    }

    /**
     * The selection count is checked first, so with zero products selected the presenter is never
     * asked and a dialog explains why.
     */
    private fun onSaveRequested() {
        if (presenter.getSelectedItemCount() > 0) {
            presenter.onSaveRequested()
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.cart_saved_cart_nothing_selected_title)
                .setMessage(R.string.cart_saved_cart_nothing_selected_message)
                .setPositiveButton(R.string.ok, ::onNothingSelectedOk)
                .show()
        }
    }

    private fun onNothingSelectedOk(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        // no-op
    }

    /**
     * Inner so it can reach the presenter. Rows that are not ProductViewHolder are ignored, and
     * the holder's lastItem identifies which product was swiped.
     */
    inner class SwipeCallback(context: Context, layouts: List<Int>) :
        SwipeToDeleteCallback2(context, layouts) {
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val productHolder = viewHolder as? SavedCartDetailAdapter.ProductViewHolder
            productHolder?.let {
                val lastItem = it.lastItem
                presenter.onRemoveProduct(lastItem.item.productIdentifier)
            }
        }
    }
}
