/*
 * Shows a cart's products in a RecyclerView so that each one can be marked replaceable. The list
 * also holds a select-all header, category section headers and loading, error and empty rows.
 * submitItems hands a ready-made list to the nested ReplaceProductsState, whose populateItems
 * copies it unchanged, so getItemViewType and onBindViewHolder read the same positions. Each
 * item's viewType picks a holder in createHolder. Checkbox toggles and product clicks leave only
 * through listener, and are dropped while it is null.
 */
package cart.replaceproducts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.product.CartItem
import app.util2.inflateView
import cart.replaceproducts.ReplaceProductsItem.Companion.ITEM_VIEW_TYPE_EMPTY
import cart.replaceproducts.ReplaceProductsItem.Companion.ITEM_VIEW_TYPE_ERROR
import cart.replaceproducts.ReplaceProductsItem.Companion.ITEM_VIEW_TYPE_HEADER
import cart.replaceproducts.ReplaceProductsItem.Companion.ITEM_VIEW_TYPE_LOADING
import cart.replaceproducts.ReplaceProductsItem.Companion.ITEM_VIEW_TYPE_PRODUCT
import cart.replaceproducts.ReplaceProductsItem.Companion.ITEM_VIEW_TYPE_PRODUCT_HEADER
import com.melsanor.apputils.appcompat.ui.setCheckedWithoutListener
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.coop.ui.ProductView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.data.ApiProductIdentifier
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * When no state is passed in, the adapter starts from a fresh, empty ReplaceProductsState.
 */
class ReplaceProductsAdapter(context: Context, state: ReplaceProductsAdapter.ReplaceProductsState? = null) : StatefulAdapter<ReplaceProductsAdapter.ReplaceProductsState, ReplaceProductsAdapter.BaseViewHolder>(context, state ?: ReplaceProductsAdapter.ReplaceProductsState()) {

    /**
     * Holders read this at event time, so setting or clearing it also affects rows that are
     * already bound.
     */
    var listener: SelectionListener? = null

    interface SelectionListener {
        fun onSelectAllChanged(value: Boolean)
        fun onProductClicked(product: CartItem)
        fun onProductCheckedChanged(productIdentifier: ApiProductIdentifier, checked: Boolean)
    }

    /**
     * createHolder must handle every value returned here, or it throws.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItems()[position].viewType
    }

    /**
     * Loading, error and empty rows share StatusViewHolder and differ only by layout, since
     * nothing is bound into them. An unknown viewType throws NotImplementedError instead of
     * producing a blank row.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> HeaderViewHolder(parent.inflateItem(R.layout.item_replace_products_header))
            ITEM_VIEW_TYPE_PRODUCT -> ProductViewHolder(parent.inflateItem(R.layout.item_replaceable_product))
            ITEM_VIEW_TYPE_PRODUCT_HEADER -> SectionHeaderViewHolder(parent.inflateItem(R.layout.item_section_header))
            ITEM_VIEW_TYPE_LOADING -> StatusViewHolder(parent.inflateItem(R.layout.item_loading))
            ITEM_VIEW_TYPE_ERROR -> StatusViewHolder(parent.inflateItem(R.layout.item_error_generic))
            ITEM_VIEW_TYPE_EMPTY -> StatusViewHolder(parent.inflateItem(R.layout.item_cart_empty))
            else -> throw NotImplementedError("Unbound viewType $viewType")
        }
    }

    /**
     * The casts rely on createHolder having picked the holder from this same item's viewType. An
     * item whose class does not match its viewType would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is ProductViewHolder -> holder.bind(item as ReplaceProductsItem.ProductItem)
            is HeaderViewHolder -> holder.bind(item as ReplaceProductsItem.HeaderItem)
            is StatusViewHolder -> { /* nop */ }
            is SectionHeaderViewHolder -> holder.bind(item as ReplaceProductsItem.ProductCategoryHeader)
            else -> throw NotImplementedError("Unbound viewType ${holder.itemViewType}")
        }
    }

    /**
     * Replaces the whole list instead of merging into it; dispatchUpdates then rebuilds the rows
     * from productItems through populateItems.
     */
    fun submitItems(items: List<ReplaceProductsItem>) {
        state.productItems = items
        state.dispatchUpdates(context)
    }

    override fun onHolderCreated(viewType: Int, holder: BaseViewHolder) {
    }

    private fun ViewGroup.inflateItem(layoutRes: Int): View = inflateView(layoutRes)

    /**
     * populateItems copies productItems in order, so item positions equal indexes in productItems,
     * which ProductViewHolder relies on for its neighbour lookups.
     */
    class ReplaceProductsState : PayloadDiffListAdapter<ReplaceProductsItem>() {
        var productItems: List<ReplaceProductsItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<ReplaceProductsItem>) {
            output.addAll(productItems)
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class StatusViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val productView: ProductView = itemView.findViewById(R.id.product_view)

        /**
         * Set at the start of every bind, so a toggle reports the product currently shown in this
         * row.
         */
        lateinit var lastItem: ReplaceProductsItem.ProductItem

        init {
            // Only clicks on the product itself are forwarded; quantity, add and variant callbacks
            // do nothing, matching bind switching those selections off.
            productView.listener = object : ProductView.ProductListener {
                override fun onProductClicked(product: CartItem) {
                    listener?.onProductClicked(product)
                }

                override fun onIncreaseClicked(product: CartItem) {}
                override fun onDecreaseClicked(product: CartItem) {}
                override fun onAddProductClicked(product: CartItem, multiple: Boolean) {}
                override fun onVariantSelected(product: CartItem, variantId: String) {}
            }
        }

        fun bind(item: ReplaceProductsItem.ProductItem) {
            lastItem = item
            // Corners are rounded depending on whether the neighbouring rows are products as well
            val spinnerCount = state.productItems.indexOf(lastItem) + 1
            // Order matters: the single and center branches test both neighbours, so top and
            // bottom are reached only when exactly one neighbour is a product.
            val backgroundResource = when {
                state.productItems.getOrNull(spinnerCount) !is ReplaceProductsItem.ProductItem
                        && state.productItems.getOrNull(spinnerCount - 2) !is ReplaceProductsItem.ProductItem -> R.drawable.product_background_rounded_single
                state.productItems.getOrNull(spinnerCount) is ReplaceProductsItem.ProductItem
                        && state.productItems.getOrNull(spinnerCount - 2) is ReplaceProductsItem.ProductItem -> R.drawable.product_background_rounded_center
                state.productItems.getOrNull(spinnerCount) is ReplaceProductsItem.ProductItem -> R.drawable.product_background_rounded_top
                state.productItems.getOrNull(spinnerCount) !is ReplaceProductsItem.ProductItem -> R.drawable.product_background_rounded_bottom
                else -> R.drawable.product_background_rounded_bottom
            }
            itemView.setBackgroundResource(backgroundResource)

            // The checked state comes from the product's replaceable flag; the listener passed
            // along forwards user toggles with lastItem's identifier.
            checkBox.setCheckedWithoutListener(item.product.replaceable, checkedChangeListener)
            // Quantity, variant, promotion and splash features are all off, leaving a read-only
            // row that still shows its quantity text.
            productView.bind(
                    item.product,
                    null,
                    availableForQuantitySelection = false,
                    availableForVariantSelection = false,
                    allowQuantitySelection = false,
                    showPromotionPrice = false,
                    showSplash = false,
                    showQuantityText = true
            )
        }

        /**
         * This is initialized during construction, before bind can run, even though it is declared
         * below bind.
         */
        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            listener?.onProductCheckedChanged(lastItem.product.productIdentifier, checked)
        }
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

        fun bind(item: ReplaceProductsItem.HeaderItem) {
            checkBox.setCheckedWithoutListener(item.checked, checkedChangeListener)
        }

        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            listener?.onSelectAllChanged(checked)
        }
    }

    /**
     * The label comes from the item through SectionHeaderHolder.bindItem, and button clicks are
     * ignored.
     */
    class SectionHeaderViewHolder(itemView: View) : BaseViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        override fun onButtonClick() {}

        fun bind(item: LabelSource) {
            bindItem(item)
        }
    }
}
