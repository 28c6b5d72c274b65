/*
 * Shows a saved cart as a RecyclerView list of header, section headers, product rows, an
 * unavailable-products note, a footer and loading, error or empty rows. The nested ItemList holds
 * the rows: replaceItems stores a new list there, getItemViewType reads each row's viewType,
 * createHolder turns that number into a holder with its own layout, and onBindViewHolder casts the
 * row to the type that holder expects. User actions in the product rows and the header are sent to
 * the single listener field, and every call goes through it with ?., so nothing is reported while
 * it is null.
 */
package app.savedcart

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart5.CartItemWithProductData
import app.product.CartItem2 as Product
import app.util2.formatPrice
import common.util.inflate
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.ProductView
import se.ixvalor.coop.ui.SectionHeaderHolder
import kotlin.NotImplementedError
class SavedCartDetailAdapter(
        context: Context,
        state: ItemList? = null
) : StatefulAdapter<SavedCartDetailAdapter.ItemList, SavedCartDetailAdapter.BaseViewHolder>(
        context,
        state ?: ItemList()
) {

    var listener: SavedCartListener? = null

    /**
     * The list is replaced whole, and dispatchUpdates recomputes what is shown. An empty list shows
     * no rows.
     */
    fun replaceItems(items: List<CartItem2>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    /**
     * The row's own viewType decides the holder, so it must be one of the numbers handled in
     * createHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Loading, error and empty rows share EmptyViewHolder and differ only by layout. Any
        // number not listed here throws.
        return when (viewType) {
            1 -> EmptyViewHolder(
                    parent.inflate(R.layout.item_loading)
            )

            2 -> EmptyViewHolder(
                    parent.inflate(R.layout.item_error_generic)
            )

            3 -> EmptyViewHolder(
                    parent.inflate(R.layout.item_product_empty)
            )

            20 -> HeaderViewHolder(
                    parent.inflate(R.layout.item_saved_cart_detail_header)
            )

            21 -> FooterViewHolder(
                    parent.inflate(R.layout.item_saved_cart_detail_footer)
            )

            10 -> SectionHeaderViewHolder(
                    parent.inflate(R.layout.item_section_header)
            )

            11 -> ProductViewHolder(
                    parent.inflate(R.layout.item_saved_cart_detail_product_list)
            )

            12 -> UnavailableViewHolder(
                    parent.inflate(R.layout.item_saved_cart_detail_products_unavailable)
            )

            else -> throw NotImplementedError("Unbound viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // Each cast relies on the row's viewType matching its holder. A row whose type disagrees
        // throws ClassCastException here.
        when (holder) {
            is ProductViewHolder -> {
                holder.bind(item as CartItem2.ProductItem)
            }

            is HeaderViewHolder -> {
                holder.bind(item as CartItem2.SavedCartHeader)
            }

            is FooterViewHolder -> {
                holder.bind(item as CartItem2.SavedCartFooter)
            }

            is SectionHeaderViewHolder -> {
                holder.bindItem(item as CartItem2.ProductCategoryHeader)
            }

            is UnavailableViewHolder -> {
                holder.bind(item as CartItem2.ProductsUnavailableItem)
            }

            // EmptyViewHolder rows have nothing to bind and are skipped. Any other holder class
            // falls through to this error.
            !is EmptyViewHolder -> {
                throw NotImplementedError("Unbound viewType ${holder.itemViewType}")
            }
        }
    }


    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val productLayout: ConstraintLayout = itemView.findViewById(R.id.product_layout)
        private val productView: ProductView = itemView.findViewById(R.id.product_view)

        /**
         * Set on every bind and read by the click callbacks, so bind must run before any of them
         * fire. Because holders are recycled, this always refers to the row currently shown.
         */
        lateinit var lastItem: CartItem2.ProductItem

        init {

            // The product view's root is made not clickable, and row taps are handled by
            // productLayout below.
            productView.root.isClickable = false
            productView.listener = object : ProductView.ProductListener {
                override fun onVariantSelected(product: Product, variantId: String) {
                    listener?.onVariantChanged(product, variantId)
                }

                override fun onDecreaseClicked(product: Product) {
                    listener?.onProductDetailsClicked(product)
                }

                override fun onIncreaseClicked(product: Product) {
                    listener?.onProductRemoved(lastItem.item)
                }

                override fun onAddProductClicked(product: Product, silentAdd: Boolean) {
                    listener?.onQuantityChanged(lastItem.item, product.quantity ?: 0)
                }

                override fun onProductClicked(product: Product) {
                }
            }

            // A tap on the row reports the opposite of the checkbox's current state but does not
            // change the checkbox itself. The box only moves when a row with the new isSelected
            // value is bound.
            productLayout.setOnClickListener {
                listener?.onItemChecked(lastItem.item, !checkBox.isChecked)
            }

            // This listener stays attached during bind, so a change made by bind also reaches
            // onItemChecked, with the newly bound item and its own isSelected value.
            checkBox.setOnCheckedChangeListener { _, checked ->
                listener?.onItemChecked(lastItem.item, checked)
            }
        }

        fun bind(item: CartItem2.ProductItem) {
            lastItem = item
            productView.resetImageMarginStart()
            productView.bind(
                    lastItem.item,
                    PriceDisplayMode.TOTAL_LOCAL,
                    true,
                    false,
                    true,
                    false
            )

            // The comparison means an unchanged state does not set isChecked, so rebinding a row
            // with the same selection fires no check callback.
            if (checkBox.isChecked != item.isSelected) {
                checkBox.isChecked = item.isSelected
            }
        }
    }

    class UnavailableViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val message = SpannableStringBuilder()

        fun bind(item: CartItem2.ProductsUnavailableItem) {
            val itemCount = item.count
            // The count both picks the plural form and fills the number into the text. For
            // example, 3 uses the plural form for 3 with "3" inserted. The result is parsed as
            // HTML, so markup in the resource string is rendered.
            val title = itemView.context.resources.getQuantityString(
                    R.plurals.cart_products_not_available,
                    itemCount,
                    itemCount
            )
            titleView.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    class SectionHeaderViewHolder(itemView: View):
            BaseViewHolder(itemView),
            SectionHeaderHolder {

        /**
         * The shared section header logic finds its views through the root returned here.
         */
        override fun getView(): View = itemView

        /**
         * The section header button does nothing in this list.
         */
        override fun onButtonClick() {}
    }


    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

        /**
         * Kept in a field so that the same listener object can be detached and reattached in bind.
         */
        private val checkedListener = CompoundButton.OnCheckedChangeListener { v, isChecked ->
            listener?.onHeaderCheckedChanged(isChecked)
        }

        init {
            checkBox.setOnCheckedChangeListener(checkedListener)
        }

        /**
         * The listener is removed while isChecked is set, so binding does not report
         * onHeaderCheckedChanged. It is attached again afterwards so user taps are reported.
         */
        fun bind(item: CartItem2.SavedCartHeader) {
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.isChecked
            checkBox.setOnCheckedChangeListener(checkedListener)
        }
    }

    class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val priceView: TextView = itemView.findViewById(R.id.price)

        fun bind(item: CartItem2.SavedCartFooter) {
            val context = itemView.context
            // The quantity chooses the plural form and is also inserted as its number. The text is
            // parsed as HTML like the unavailable title.
            val quantityText = context.resources.getQuantityString(
                    R.plurals.cart_total_quantity,
                    item.quantity,
                    item.quantity
            )
            titleView.text = HtmlCompat.fromHtml(quantityText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // The formatted price is placed into the cart_price_sek string resource.
            priceView.text = context.getString(R.string.cart_price_sek, item.price.formatPrice())
        }
    }

    class EmptyViewHolder(itemView: View): BaseViewHolder(itemView)

    interface SavedCartListener {
        fun onItemChecked(item: Product, isChecked: Boolean)
        fun onVariantChanged(item: Product, variantId: String)
        fun onProductDetailsClicked(item: Product)
        fun onQuantityChanged(item: CartItemWithProductData, quantity: Int)
        fun onProductRemoved(item: CartItemWithProductData)
        fun onHeaderCheckedChanged(isChecked: Boolean)
    }


    /**
     * State kept by the adapter. replaceItems writes to items before it calls dispatchUpdates.
     */
    class ItemList : PayloadDiffListAdapter<CartItem2>() {
        var items: List<CartItem2> = emptyList()
        /**
         * Copies items in their order with nothing added or filtered, so the rows match the last
         * list given to replaceItems.
         */
        override fun populateItems(context: Context, output: ArrayList<CartItem2>) {
            output.addAll(items)
        }
    }
}
