/*
 * A full-screen bottom sheet that lists the cart's rows and lets the user change quantities,
 * delete rows by swipe or popup menu, empty the cart, and open checkout, sustainability or
 * content-label sheets. The fragment is the listener for the row adapters and both popup menus,
 * and it forwards each action to CartBottomSheetViewModel, which holds the selected row, the
 * editing flag and the deleted rows. Injection in onCreate must run before any view model is read,
 * because all four are built by the injected factory. Rows from completeRows go to RowAdapter,
 * while deleted rows are read once, when the view is created.
 */
package se.meldenia.scanandpay.ui.scan.cart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetCartBinding
import se.meldenia.scanandpay.ui.common.FullScreenBottomSheetDialogFragment
import se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowAdapter
import se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowAdapter
import se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowItemListener
import se.meldenia.scanandpay.ui.scan.cart.popup.CartOptionsMenuFragment
import se.meldenia.scanandpay.ui.scan.cart.popup.ItemMenuPopupFragment
import se.meldenia.scanandpay.ui.scan.cart.util.CartItemDivider
import se.meldenia.scanandpay.ui.scan.cart.util.SwipeToDeleteCallback
import se.meldenia.scanandpay.ui.scan.components.ProductModal
import se.meldenia.scanandpay.ui.scan.components.SustainabilityBottomSheetDialog
import se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel
import se.meldenia.scanandpay.util.extensions.format
import se.meldenia.scanandpay.util.extensions.oreToKr

internal class CartBottomSheetFragment :
    FullScreenBottomSheetDialogFragment(),
    RowItemListener,
    CartOptionsMenuFragment.OnEmptyCartButtonClickListener,
    CartOptionsMenuFragment.OnEditCartButtonClickListener,
    ItemMenuPopupFragment.OnRemoveItemButtonClickListener,
    ItemMenuPopupFragment.OnSustainabilityButtonClickListener,
    ItemMenuPopupFragment.OnContentLabelsButtonClickListener {
    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * Activity-scoped, so skin and offer state is shared with other screens of the same activity,
     * while the receipt and cart view models live only as long as this sheet.
     */
    private val skinViewModel: SkinViewModel by activityViewModels { viewModelFactory }
    private val offerViewModel: OfferViewModel by activityViewModels { viewModelFactory }
    private val receiptViewModel: ReceiptViewModel by viewModels { viewModelFactory }
    private lateinit var binding: SnpFragmentBottomSheetCartBinding
    private lateinit var adapter: RowAdapter
    private lateinit var deletedRowAdapter: DeletedRowAdapter
    private val viewModel: CartBottomSheetViewModel by viewModels { viewModelFactory }
    private var onCheckoutButtonClickedListener: OnCheckoutButtonClickedListener? = null
    private var onContentLabelsInfoClickedListener: ProductModal.OnContentLabelsInfoClickedListener? = null
    private var errorDialog: AlertDialog? = null
    private var errorDialogBuilder: MaterialAlertDialogBuilder? = null

    /**
     * The hosting activity is tried first and the parent manager's primary navigation fragment
     * second. The checkout listener may stay null, but the content-labels cast is unchecked, so
     * attaching requires one of the two to implement that interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val uberContainer = parentFragmentManager.primaryNavigationFragment
        onCheckoutButtonClickedListener = context as? OnCheckoutButtonClickedListener ?: uberContainer as? OnCheckoutButtonClickedListener
        onContentLabelsInfoClickedListener =
            context as? ProductModal.OnContentLabelsInfoClickedListener ?: uberContainer as ProductModal.OnContentLabelsInfoClickedListener
    }

    /**
     * Injection only happens when the host is MainActivity; otherwise viewModelFactory stays
     * uninitialised and the first view model access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding exposes this fragment as controller plus two view models to the layout's
        // binding expressions, with the view lifecycle as owner so LiveData bindings stop with the
        // view.
        binding = SnpFragmentBottomSheetCartBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            controller = this@CartBottomSheetFragment
            viewModel = this@CartBottomSheetFragment.viewModel
            receiptViewModel = this@CartBottomSheetFragment.receiptViewModel

            cartOptionsButton.setOnClickListener { openOptionsMenu() }

            checkoutButton.setOnClickListener {
                this@CartBottomSheetFragment.viewModel.tapFeedback()
                // dismissNow removes the sheet synchronously, so it is already gone when the
                // listener opens checkout.
                dismissNow()
                onCheckoutButtonClickedListener?.onOpenCheckoutClicked()
            }

            productList.apply {
                clipToOutline = true
                // The list sits inside the NestedScrollView, so the outer view does all scrolling
                // and the list lays out its full height.
                isNestedScrollingEnabled = false
            }
        }

        // Created before setupProductList, which attaches it and whose swipe handler reads its
        // currentList.
        adapter = RowAdapter(this, onContentLabelsInfoClickedListener)

        setupProductList(binding.productList)

        setupDeletedProducts(binding.productListDeleted)

        return binding.root
    }

    override fun getTheme() = R.style.SnpCustomBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top gradient is only shown once the content has scrolled past the top
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 10) {
                // INVISIBLE keeps the gradient's layout space, so toggling it at the 10 pixel
                // threshold (10 hides, 11 shows) never shifts the content.
                binding.topGradient.visibility = View.INVISIBLE
            } else {
                binding.topGradient.visibility = View.VISIBLE
            }
        })

        // A one-time copy; later changes in offerViewModel do not reach this sheet's view model.
        viewModel.offerPropositions.value = offerViewModel.offerPropositions.value

        // On each emission, every row whose EAN is in updatedProducts gets updatedPrice set, e.g.
        // rows A and B with updatedProducts holding B yield only B flagged. An empty cart hides
        // the list entirely.
        viewModel.completeRows.observe(viewLifecycleOwner) { rows ->
            val updatedRows = viewModel.updatedProducts.let { products ->
                rows.map { row -> row.copy(updatedPrice = row.ean in products) }
            }

            adapter.submitList(updatedRows)

            binding.productList.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.isEditing.observe(viewLifecycleOwner) {
            adapter.editing = it
        }

        skinViewModel.cartOfferBadgeImage.observe(viewLifecycleOwner) {
            adapter.setOfferBadgeImageRef(it)
        }

        // Once details are fetched for the selected row, openSustainability picks the sheet: true
        // opens sustainability, false opens content labels, null opens neither. The latestInstance
        // checks stop a second copy of either sheet from being stacked.
        viewModel.isFetched.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.selectedRow?.let { selection ->
                    if (
                        SustainabilityBottomSheetDialog.latestInstance == null &&
                        viewModel.openSustainability.value == true
                    ) {
                        // The price is pricePerQuantityAfterCut run through oreToKr and formatted
                        // as a Double string.
                        val modal = SustainabilityBottomSheetDialog.newInstance(
                            viewModel.selectedRow!!.ean,
                            viewModel.latestSustainabilityDeclarationImageUrl,
                            viewModel.selectedRow?.formattedName,
                            viewModel.selectedRow?.brand,
                            viewModel.selectedRow!!.pricePerQuantityAfterCut.oreToKr().toDouble().format()
                        )
                        // Resetting isFetched keeps a later re-emission from reopening the
                        // sustainability sheet.
                        viewModel.setIsFetchedState(false)
                        SustainabilityBottomSheetDialog.latestInstance = modal

                        // Shown on the activity's fragment manager rather than
                        // childFragmentManager, so the sheet does not depend on this fragment
                        // staying attached.
                        modal.showNow(requireActivity().supportFragmentManager, null)
                    } else if (
                        ContentLabelsBottomSheetFragment.latestInstance == null &&
                        viewModel.openSustainability.value == false
                    ) {
                        val modal = ContentLabelsBottomSheetFragment.newInstance(
                            selection.formattedName,
                            viewModel.latestContentLabels,
                            selection.brand
                        )

                        ContentLabelsBottomSheetFragment.latestInstance = modal
                        modal.showNow(requireActivity().supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * The selection is stored so the popup's later callbacks (remove, sustainability, content
     * labels) act on this row; a row counts as deleted when its EAN matches any entry in
     * deletedRows.
     */
    override fun onItemOptionsClicked(row: Row) {
        viewModel.tapFeedback()

        viewModel.selectedRow = row
        val isDeletedItem =
            viewModel.deletedRows.map { it.ean }.contains(row.ean)

        ItemMenuPopupFragment(row, isDeletedItem).showNow(
            childFragmentManager,
            "ItemPopup"
        )
    }

    /**
     * getQuantity gets localNumberOfItems first here, while onSubtractClicked passes the same two
     * counts in the opposite order.
     */
    override fun onAddClicked(row: Row) =
        viewModel.addProduct(
            row.ean,
            row.getQuantity(row.localNumberOfItems, row.numberOfItems)
        )

    /**
     * Removing the last unit asks for confirmation first; with more than one unit the quantity is
     * reduced straight away.
     */
    override fun onSubtractClicked(row: Row) {
        if (row.numberOfItems == 1) {
            // The builder is kept in a field for showErrorDialogIfNoneIsShowing; being
            // non-cancelable, the dialog can only close through one of its two buttons.
            errorDialogBuilder = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.snp_scan_bottom_cart_remove_product_title)
                .setPositiveButton(R.string.snp_scan_bottom_cart_remove_product_yes) { _, _ ->
                    viewModel.removeProduct(row)
                }
                .setNegativeButton(R.string.snp_scan_bottom_cart_remove_product_no) { _, _ -> }
                .setCancelable(false)
            showErrorDialogIfNoneIsShowing()
        } else {
            viewModel.removeProduct(
                row,
                row.getQuantity(row.numberOfItems, row.localNumberOfItems)
            )
        }
    }

    /**
     * Removes every unit of the row's product in one step.
     */
    override fun onDeleteClicked(row: Row, isUndoOperation: Boolean) {
        viewModel.tapFeedback()
        viewModel.removeAllProductsOfType(row)
    }

    override fun emptyCart() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.snp_scan_bottom_cart_empty_cart_dialog_title)
            .setMessage(R.string.snp_scan_bottom_cart_empty_cart_dialog_description)
            .setPositiveButton(R.string.snp_scan_bottom_cart_empty_cart_dialog_yes) { di, _ ->
                viewModel.emptyCart()
                // Closing the confirmation dialog and then the sheet itself means an emptied cart
                // is not left on screen.
                di.dismiss()
                dismiss()
            }
            .setNegativeButton(R.string.snp_scan_bottom_cart_empty_cart_dialog_no) { di, _ ->
                di.dismiss()
            }
            .show()
    }

    override fun editCart() = viewModel.toggleChangeState()

    override fun openSustainability() = viewModel.openSustainability()

    override fun openContentLabelsInfo() = viewModel.openContentLabelsInfo()

    /**
     * Nothing happens without a selection; the selection is cleared afterwards so it cannot be
     * removed twice.
     */
    override fun removeItemNoPrompt() {
        viewModel.selectedRow?.let { row ->
            viewModel.removeAllProductsOfType(row)
            viewModel.selectedRow = null
        }
    }

    /**
     * Clearing the selection keeps the isFetched observer from opening a detail sheet for a row
     * chosen before closing.
     */
    fun onCloseClicked() {
        viewModel.selectedRow = null
        dismiss()
    }

    /**
     * While editing, the button only leaves edit mode instead of opening the options menu.
     */
    fun openOptionsMenu() {
        viewModel.tapFeedback()
        if (viewModel.isEditing.value == true) viewModel.toggleChangeState()
        else CartOptionsMenuFragment().show(childFragmentManager, "Options")
    }

    private fun setupProductList(productList: RecyclerView) {
        // Auto-measure lets the list size itself to its content inside the scroll view.
        productList.layoutManager = LinearLayoutManager(requireContext())
            .apply { isAutoMeasureEnabled = true }

        val swipeHandler = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                viewModel.tapFeedback()
                // The swiped row is looked up by absolute adapter position in the adapter's
                // current list, and all its units are removed.
                viewModel.removeAllProductsOfType(adapter.currentList[viewHolder.absoluteAdapterPosition])
            }
        }
        ItemTouchHelper(swipeHandler).attachToRecyclerView(productList)

        productList.apply {
            // Without an item animator, list updates apply at once with no change animations.
            itemAnimator = null
            addItemDecoration(CartItemDivider(requireContext(), this@CartBottomSheetFragment.resources))
            adapter = this@CartBottomSheetFragment.adapter
        }
    }

    /**
     * Deleted rows are read once, at view creation; when there are none, the deleted-row adapter
     * is never created and the list keeps its layout visibility.
     */
    private fun setupDeletedProducts(deletedProductList: RecyclerView) {
        viewModel.deletedRows.let { deletedRows ->
            if (deletedRows.isNotEmpty()) {
                deletedRowAdapter = DeletedRowAdapter(this, onContentLabelsInfoClickedListener)
                deletedRowAdapter.submitList(viewModel.deletedRows)

                deletedProductList.visibility = View.VISIBLE

                deletedProductList.apply {
                    adapter = deletedRowAdapter
                    addItemDecoration(CartItemDivider(requireContext(), this@CartBottomSheetFragment.resources))
                }
            }
        }
    }

    /**
     * Implemented by the activity or primary navigation fragment found in onAttach, and called
     * after the sheet has been dismissed.
     */
    interface OnCheckoutButtonClickedListener {
        fun onOpenCheckoutClicked()
    }

    /**
     * While a dialog is still showing, the newly stored builder is not shown, so repeated taps
     * never stack confirmation dialogs.
     */
    private fun showErrorDialogIfNoneIsShowing() {
        if (errorDialog == null || !errorDialog!!.isShowing) {
            errorDialog = errorDialogBuilder?.show()
        }
    }
}
