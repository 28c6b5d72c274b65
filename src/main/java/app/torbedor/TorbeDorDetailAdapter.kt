/*
 * Shows a list of TorbeDorItem rows and forwards the user's actions to the listener. updateItems
 * stores the new list in the ItemList state and dispatches updates; getItemViewType reads each
 * item's viewType, createHolder turns that number into a layout and holder, and onBindViewHolder
 * casts the item to the type its holder expects. Product and header holders keep the item they
 * last bound and compare against it, so that setting their controls during bind is not reported as
 * a user change.
 */
package app.torbedor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.injection.factories.TorbeDorProduct
import app.injection.factories.TorbeDorSection
import app.product.CartItem2
import app.util2.formatPrice
import common.util.inflate
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.EmptyStateView
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.ProductView
import se.ixvalor.coop.ui.SectionHeaderHolder
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * The rows of the recently bought screen (TorbeDorItem); the view type of each item picks its
 * layout, as in SavedCartDetailAdapter.
 */
class TorbeDorDetailAdapter(
    context: Context,
    state: ItemList? = null
) : StatefulAdapter<TorbeDorDetailAdapter.ItemList, TorbeDorDetailAdapter.BaseViewHolder>(
    context,
    state ?: ItemList()
) {

    /**
     * Null until set; user actions before that are dropped.
     */
    var listener: TorbeDorListener? = null

    /**
     * populateItems hands out whatever list is stored here, so the new list is stored before
     * updates are dispatched.
     */
    fun updateItems(items: List<TorbeDorItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int = state.getItem(position).viewType

    /**
     * These numbers must match the viewType of each TorbeDorItem kind: 1 loading, 2 a divider, 3
     * empty state, 10 section header, 11 product, 20 header, 21 footer, 30 unavailable products.
     * Any other value throws NotImplementedError when the holder is created.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> EmptyViewHolder(parent.inflate(R.layout.item_loading))
            2 -> EmptyViewHolder(parent.inflate(R.layout.item_checkout_divider))
            3 -> EmptyStateViewHolder(parent.inflate(R.layout.item_empty_state_view_holder))
            10 -> SectionHeaderViewHolder(parent.inflate(R.layout.item_section_header))
            11 -> ProductViewHolder(parent.inflate(R.layout.item_saved_cart_detail_product_list))
            20 -> HeaderViewHolder(parent.inflate(R.layout.item_recently_bought_header))
            21 -> FooterViewHolder(parent.inflate(R.layout.item_saved_cart_detail_footer))
            30 -> UnavailableViewHolder(parent.inflate(R.layout.item_saved_cart_detail_products_unavailable))
            else -> throw NotImplementedError("Unbound viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // The holder was made from the item's own view type, so each cast holds only while that
        // mapping matches; a mismatch throws ClassCastException. The item with view type 10 must
        // implement LabelSource.
        when (holder) {
            is ProductViewHolder -> holder.bind(item as TorbeDorItem.ProductItem)
            is HeaderViewHolder -> holder.bind(item as TorbeDorItem.TorbeDorHeader)
            is FooterViewHolder -> holder.bind(item as TorbeDorItem.TorbeDorFooter)
            is SectionHeaderViewHolder -> holder.bindItem(item as se.ixvalor.coop.ui.LabelSource)
            is UnavailableViewHolder -> holder.bind(item as TorbeDorItem.ProductsUnavailableItem)
            is EmptyStateViewHolder -> holder.bind(item as TorbeDorItem.Empty)
            is EmptyViewHolder -> Unit
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val productLayout: ConstraintLayout = itemView.findViewById(R.id.product_layout)
        private val productView: ProductView = itemView.findViewById(R.id.product_view)

        /**
         * Set by bind before the row is shown; every callback below reads the product from it.
         */
        lateinit var lastItem: TorbeDorItem.ProductItem

        init {
            productView.root.isClickable = false
            productView.listener = object : ProductView.ProductListener {
                override fun onVariantSelected(product: CartItem2, variantId: String) {
                    listener?.onVariantSelected(product, variantId)
                }

                // ProductView reports the − button as onIncreaseClicked and a tap on the quantity
                // as onDecreaseClicked.
                override fun onDecreaseClicked(product: CartItem2) {
                    // The callbacks pass lastItem.product, the TorbeDorProduct the listener takes,
                    // rather than the CartItem2 that ProductView reports.
                    listener?.onProductAdded(lastItem.product)
                }

                override fun onIncreaseClicked(product: CartItem2) {
                    listener?.onProductRemoved(lastItem.product)
                }

                override fun onAddProductClicked(product: CartItem2, viaKeyboard: Boolean) {
                    listener?.onProductAdded(lastItem.product)
                }

                override fun onProductClicked(product: CartItem2) {
                    listener?.onProductClicked(product)
                }
            }
            productLayout.setOnClickListener {
                // A tap on the row reports the opposite of the checkbox's current state but does
                // not change the checkbox; the box changes only when a later bind sets the new
                // selection.
                listener?.onItemCheckedChanged(lastItem.product, !checkBox.isChecked)
            }
            // The listener also fires when bind sets the checkbox; comparing with
            // lastItem.selected drops that echo. Example: an item with selected true is bound, the
            // box becomes checked, true equals true and nothing is reported; a user uncheck gives
            // false, which differs, so onItemCheckedChanged with false goes out.
            checkBox.setOnCheckedChangeListener { _, checked ->
                if (checked != lastItem.selected) {
                    listener?.onItemCheckedChanged(lastItem.product, checked)
                }
            }
        }

        fun bind(item: TorbeDorItem.ProductItem) {
            // lastItem must be set before the checkbox is touched, or the guard above compares
            // against the previous row's item.
            lastItem = item
            productView.resetImageMarginStart()
            productView.bind(item.product, PriceDisplayMode.TOTAL_LOCAL, true, false, true, false)
            if (checkBox.isChecked != item.selected) {
                checkBox.isChecked = item.selected
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val sortOrderSpinner: Spinner = itemView.findViewById(R.id.sort_order_spinner)
        private var lastItem: TorbeDorItem.TorbeDorHeader? = null

        init {
            // Before the first bind lastItem is null, the comparison is always true and any change
            // is reported; after it, the echo of bind setting the box is dropped as in the product
            // row.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked != lastItem?.allSelected) {
                    listener?.onSelectAllChanged(isChecked)
                }
            }
            sortOrderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Spinner positions are read as TorbeDorSection ordinals, the reverse of
                    // bind's setSelection, so the spinner's entries must follow the enum's order;
                    // a position past the enum's end throws ArrayIndexOutOfBoundsException.
                    val sortOrder = TorbeDorSection.values()[position]
                    // setSelection in bind also leads here; matching lastItem.sortOrder drops
                    // that, and nothing is reported before the first bind.
                    if (lastItem != null && sortOrder != lastItem?.sortOrder) {
                        listener?.onSectionSelected(sortOrder)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        fun bind(item: TorbeDorItem.TorbeDorHeader) {
            lastItem = item
            checkBox.isChecked = item.allSelected
            // A null sort order leaves the spinner's current selection.
            item.sortOrder?.let { sortOrderSpinner.setSelection(it.ordinal) }
        }
    }

    class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val priceView: TextView = itemView.findViewById(R.id.price)

        fun bind(item: TorbeDorItem.TorbeDorFooter) {
            val context = itemView.context
            // The plural form is chosen by the quantity, which also fills the format argument; the
            // result is read as HTML so the resource can carry markup.
            val quantityText = context.resources.getQuantityString(R.plurals.cart_total_quantity, item.quantity, item.quantity)
            titleView.text = HtmlCompat.fromHtml(quantityText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            priceView.text = context.getString(R.string.cart_price_sek, item.price.formatPrice())
        }
    }

    class UnavailableViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)

        fun bind(item: TorbeDorItem.ProductsUnavailableItem) {
            val title = itemView.context.resources.getQuantityString(
                R.plurals.cart_products_not_available, item.numUnavailable, item.numUnavailable
            )
            titleView.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    class EmptyStateViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val emptyStateView: EmptyStateView = itemView.findViewById(R.id.empty_state_view)

        fun bind(item: TorbeDorItem.Empty) {
            emptyStateView.bind(item.emptyStateDataWrapper)
        }
    }

    class SectionHeaderViewHolder(itemView: View) : BaseViewHolder(itemView), SectionHeaderHolder {

        override fun getView(): View = itemView

        /**
         * A click from the section header's button does nothing.
         */
        override fun onButtonClick() {}
    }

    /**
     * Used for the loading and divider rows, which bind nothing.
     */
    class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Product changes and selection use the TorbeDorProduct of the bound row; clicks and variant
     * choices pass the CartItem2 from ProductView.
     */
    interface TorbeDorListener {
        fun onProductAdded(product: TorbeDorProduct)
        fun onProductRemoved(product: TorbeDorProduct)
        fun onSelectAllChanged(selected: Boolean)
        fun onItemCheckedChanged(product: TorbeDorProduct, isChecked: Boolean)
        fun onProductClicked(product: CartItem2)
        fun onVariantSelected(product: CartItem2, variantId: String)
        fun onSectionSelected(sortOrder: TorbeDorSection)
    }

    class ItemList : PayloadDiffListAdapter<TorbeDorItem>() {
        var items: List<TorbeDorItem> = emptyList()
        override fun populateItems(context: Context, output: ArrayList<TorbeDorItem>) {
            output.addAll(items)
        }
    }
}
