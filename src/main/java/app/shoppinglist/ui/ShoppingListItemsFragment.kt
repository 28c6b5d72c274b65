/*
 * Shows one shopping list's products and offers in a RecyclerView with swipe-to-refresh. User
 * actions arrive from the adapter's listener callbacks and are passed to the injected presenter,
 * which answers by calling this fragment's view methods; those in turn fill the adapter, open
 * confirmation dialogs or post snackbars on the parent fragment. The adapter is created once in
 * onCreate and outlives each view, while the binding exists only between onCreateView and
 * onDestroyView. The presenter is built from the parent ShoppingListDetailFragment's component, so
 * the fragment must be hosted there and created through newInstance to receive its list id.
 */
package app.shoppinglist.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ShoppingListProductsBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.ixradex.navigateUp
import app.ixradex.navigate
import app.shoppinglist.ShoppingListOfferProduct
import app.shoppinglist.ShoppingListProduct
import app.shoppinglist.ingredientsearch.SheetState
import app.util2.nullIfEmpty
import shoppinglistitemsdi.ShoppingListModule
import injection.PresenterInjector
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglisteditproduct.ShoppingListEditProductActivity
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import shoppinglist2.ShoppingListSelectionView
import shoppinglist2.ShoppingListView

class ShoppingListItemsFragment : BaseFragment(), ShoppingListSelectionView,
    ShoppingListDetailAdapter.ShoppingListDetailListener {

    interface Listener

    @Inject
    lateinit var presenter: ShoppingListView

    private lateinit var adapter: ShoppingListDetailAdapter
    /**
     * Limits the connection-failed snackbar to one per four-second window; cleared by the delayed
     * callback or by onStop.
     */
    private var errorShown = false
    private var listener: Listener? = null

    /**
     * Fixed event returned as screenTracking for every instance.
     */
    private val screen: TrackingEvent = TrackingEvent.Cleared

    // -1 marks a missing list id
    private val shoppingListId : Int by lazy {
        requireNotNull(arguments?.getInt("ShoppingListId")?.takeIf { it != -1 })
    }

    private var _binding: ShoppingListProductsBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so callbacks
     * that may arrive late must not touch it.
     */
    private val binding get() = _binding!!

    override val screenTracking: TrackingEvent?
        get() = screen


    fun renderState(updatedState: SheetState) {
        presenter.onBottomSheetStateChanged(updatedState)
    }

    fun onLoadingChanged(loading: Boolean){
        presenter.setLoading(loading);
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onProductRemove(product: ShoppingListProduct) {
        presenter.removeProductFromRecipe(product.id, product.name)
    }

    override fun onRemoveAll() {
        showRemoveAllDialog()
    }

    override fun onRemoveChecked() {
        showRemoveCheckedDialog()
    }

    override fun onCheckedProductsButtonClick() {
        presenter.onUncheckAllProducts()
    }

    override fun onRemoveOffer(product: ShoppingListOfferProduct) {
        // A null offer name is sent to the presenter as an empty string.
        presenter.removeProductFromRecipe(product.shoppingListProductId, product.name.orEmpty())
    }


    /**
     * The safe cast makes this a silent no-op when the parent is any other fragment type.
     */
    private fun showMessageOnParent(messageResId: Int, error: Boolean) {
        (parentFragment as? ShoppingListDetailFragment)?.showSnackbarResource(
            messageResId,
            error
        )
    }


    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must pick a button;
     * only the positive one removes the product.
     */
    override fun showProductDetail(product: ShoppingListProduct) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_delete_product_with_recipe_question)
            .setMessage(R.string.shopping_list_delete_product_with_recipe_description)
            .setPositiveButton(R.string.shopping_list_delete_product_with_recipe_positive) { _, _ ->
                presenter.onRemoveProduct(product)
            }
            .setCancelable(false)
            .setNegativeButton(R.string.shopping_list_delete_product_with_recipe_negative) { _, _ -> }
            .show()
    }


    override fun showProductPicker() {
        // With errorShown true, repeat calls inside the window do nothing, e.g. three failures
        // within one second give one snackbar.
        if (!errorShown) {
            errorShown = true
            showMessageOnParent(R.string.connection_failed, true)
            // Allow the error to be shown again after a delay
            view?.postDelayed(
                {
                    // If the view was detached meanwhile, the flag stays set until onStop resets
                    // it.
                    if (view?.isAttachedToWindow == true) {
                        errorShown = false
                    }
                }, 4000L
            )
        }

    }

    override fun hideProductPicker() {
        adapter.notifyPayloadChanged()
    }



    override fun onEditProduct(product: ShoppingListProduct) {
        // The list id comes from the presenter, not from the fragment arguments.
        startActivity(
            ShoppingListEditProductActivity.newIntent(
                requireContext(), presenter.getShoppingListId(), product
            )
        )
    }

    /**
     * Unlike the product dialog, this one stays cancelable, so dismissing it keeps the empty list.
     */
    override fun showNoProducts() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_delete_empty_list_question)
            .setMessage(R.string.shopping_list_delete_empty_list_description)
            .setPositiveButton(R.string.shopping_list_delete_empty_list_positive) { _, _ ->
                presenter.onDeleteShoppingList()
            }
            .setNegativeButton(R.string.shopping_list_delete_product_with_recipe_negative) { _, _ -> }
            .show()
    }

    override fun onOfferChecked(offerProduct: ShoppingListOfferProduct, isChecked: Boolean) {
        presenter.onOfferProductChecked(offerProduct, isChecked)
    }

    override fun onProductChecked(product: ShoppingListProduct, isChecked: Boolean) {
        presenter.onProductChecked(product, isChecked)
    }

    private fun showRemoveAllDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_remove_all_products_confirmation_question)
            .setMessage(R.string.shopping_list_remove_all_products_confirmation_description)
            .setPositiveButton(R.string.shopping_list_remove_all_products_confirmation_positive) { _, _ ->
                presenter.onRemoveAllProducts()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .show()
    }

    private fun showRemoveCheckedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_remove_all_checked_products_confirmation_question)
            .setMessage(R.string.shopping_list_remove_all_checked_products_confirmation_description)
            .setPositiveButton(R.string.shopping_list_remove_all_checked_products_confirmation_positive) { dialog, which ->
                presenter.onRemoveAllChecked()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }


    override fun onRefreshClick() {
        presenter.refreshShoppingList()
    }

    override fun refreshList() {
        navigateUp()
    }

    override fun showRecipes(items: List<ListItem>) {
        // The EndOfList marker always comes last, after the given items, so the adapter never
        // gets an empty list even when items is empty.
        val shoppingList = items.toMutableList()
        shoppingList.add(ListItem.EndOfList)
        adapter.setItems(shoppingList)
        // Jumps to the top so the recently-added section is visible after the update.
        if (items.contains(ListItem.RecentlyAddedHeader)) {
            binding.recyclerView.scrollToPosition(0)
        }
        // The whole list is redrawn, since setItems is given a fresh list each time.
        adapter.notifyDataSetChanged()
    }

    override fun onDkeOfferClick(offer: DkeOffer, offerId: String?) {
        navigate(Destination.DkeOfferDetails(offer, offerId, shoppingListId))
    }

    override fun onPeldaLixClick(offer: PeldaLixContent) {
        navigate(Destination.PeldaLixContentDetail(offer, shoppingListId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code is handled; other results are ignored.
        if (requestCode == 6472 && resultCode == Activity.RESULT_OK) {
            val addedProductIds =
                data?.getIntegerArrayListExtra("AddedProductIds.key")
            // The success snackbar appears only when the extra exists and nullIfEmpty returns
            // non-null for it.
            if (addedProductIds != null && addedProductIds.nullIfEmpty() != null) {
                showMessageOnParent(R.string.shopping_list_add_ingredients_success, false)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast throws ClassCastException if the parent is not a
        // ShoppingListDetailFragment, unlike the safe cast in showMessageOnParent.
        PresenterInjector.create(this) {
            (parentFragment as ShoppingListDetailFragment).component.getCoopBuilder()
                .module(ShoppingListModule())
                .build()
        }.inject(this)
        // Must run after inject, because it needs the presenter field to be set.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
        // Created here rather than in onViewCreated so items survive view recreation; each new
        // view reattaches this same adapter.
        adapter = ShoppingListDetailAdapter(requireContext())
        adapter.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShoppingListProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter so it no longer refers to the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears callback references so the adapter and external listener cannot reach a detached
        // fragment.
        adapter.listener = null
        listener = null
    }

    override fun onStop() {
        super.onStop()
        // Lets the next connection error show at once after the fragment returns to the
        // foreground.
        errorShown = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val itemAnimator = binding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turns off the change cross-fade so items updated in place, for example when checked,
            // redraw immediately.
            itemAnimator.supportsChangeAnimations = false
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setColorSchemeResources(CommonR.color.colorAccent)
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.refreshShoppingList()
            // The spinner is hidden right away instead of waiting for the refresh to finish.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    companion object {

        fun newInstance(shoppingListId: Int): ShoppingListItemsFragment
        {
            val fragment = ShoppingListItemsFragment()
            val bundle = Bundle()
            // The key must match the one read by shoppingListId; passing -1 makes that read fail.
            bundle.putInt("ShoppingListId",shoppingListId)
            fragment.arguments = bundle
            return fragment
        }

    }
}
