/*
 * Shows an order receipt in a RecyclerView built from OrderReceiptItem rows. Callers pass a full
 * list to updateItems, which stores it in OrderReceiptState and asks that state to dispatch
 * updates. getItemViewType and createHolder turn each item's viewType into a matching holder, and
 * onBindViewHolder casts the item to the kind that holder expects. Product rows read the whole
 * stored list to choose rounded backgrounds from their neighbours. Only product clicks are
 * forwarded, through productClickListener.
 */
package se.ixvalor.coop.feature.profilenavigation.orderreceipt

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.product.CartItem
import app.theme.CoopTheme
import app.ixradex.dpToPx
import app.util2.inflateView
import profilenavigation.orderreceipt.compose.orderSummary
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptItem.AnonymousProductItem
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptItem.ProductItem
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptItem.SectionHeaderItem
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptItem.SummaryItem
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.PriceView
import se.ixvalor.coop.ui.ProductView
import se.ixvalor.coop.ui.SectionHeaderHolder
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * When no state is passed in, a new empty OrderReceiptState is used, so the adapter starts with no
 * rows.
 */
class ReceiptAdapter(
    context: Context,
    state: ReceiptAdapter.OrderReceiptState? = null,
) : StatefulAdapter<ReceiptAdapter.OrderReceiptState, ReceiptAdapter.ItemViewHolder>(context, state ?: OrderReceiptState()) {

    /**
     * Only taps on product rows reach this listener, and while it is null those taps are ignored.
     */
    var productClickListener: ProductClickListener? = null

    private fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int) = parent.inflateView(layoutRes)

    /**
     * The list must be stored before dispatchUpdates runs, because populateItems copies orderItems
     * as they stand at that moment.
     */
    fun updateItems(items: List<OrderReceiptItem>) {
        state.orderItems = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    /**
     * Each branch mirrors a viewType number declared in OrderReceiptItem, so the two must be
     * changed together. Any other number throws NotImplementedError.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            1 -> PlaceholderViewHolder(inflate(parent, R.layout.item_loading))
            2 -> PlaceholderViewHolder(inflate(parent, R.layout.item_error_generic))
            11 -> ProductItemViewHolder(inflate(parent, R.layout.item_simple_product_view_list))
            12 -> AnonymousProductViewHolder(inflate(parent, R.layout.item_order_receipt_anonymous_product))
            13 -> SectionHeaderViewHolder(inflate(parent, R.layout.item_section_header))
            // Unlike the other rows, the summary row is a ComposeView built in code instead of an
            // inflated layout.
            14 -> SummaryViewHolder(ComposeView(parent.context))
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    /**
     * The casts below are sound only while createHolder pairs each viewType with the holder for
     * the same item kind, otherwise they throw ClassCastException.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = state.getItem(position)

        when (holder) {
            is ProductItemViewHolder -> holder.bind(item as ProductItem)
            is AnonymousProductViewHolder -> holder.bind(item as AnonymousProductItem)
            is PlaceholderViewHolder -> Unit // No binding needed
            is SectionHeaderViewHolder -> holder.bindItem(item as SectionHeaderItem)
            is SummaryViewHolder -> holder.bind(item as SummaryItem)
            else -> throw NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    /**
     * The inflated layout's root must be a ProductView, or the cast below fails when the holder is
     * created.
     */
    inner class ProductItemViewHolder(itemView: View) : ItemViewHolder(itemView) {

        private val productView = itemView as ProductView

        init {
            itemView.elevation = itemView.context.dpToPx(1f)

            // Only plain clicks are forwarded. The variant, quantity and add callbacks stay empty
            // because bind turns those controls off.
            productView.listener = object : ProductView.ProductListener {

                override fun onProductClicked(product: CartItem) {
                    productClickListener?.onProductClick(product)
                }

                override fun onVariantSelected(product: CartItem, selectedVariantId: String) { }

                override fun onDecreaseClicked(product: CartItem) { }

                override fun onIncreaseClicked(product: CartItem) { }

                override fun onAddProductClicked(product: CartItem, isShoppingList: Boolean) { }
            }
        }

        /**
         * Finds its own position with indexOf, which uses data-class equality, so the first equal
         * ProductItem in the list wins.
         */
        fun bind(item: ProductItem) {
            val items = state.orderItems
            val currentIndex = items.indexOf(item)

            itemView.setBackgroundResource(
                when {
                    // For example, with the list [header, product A, product B, summary], A has a
                    // product only after it, so it gets the top shape, and B has a product only
                    // before it, so it gets the bottom shape. getOrNull returns null past either
                    // end, and null never counts as a ProductItem.
                    items.getOrNull(currentIndex + 1) !is ProductItem && items.getOrNull(currentIndex - 1) !is ProductItem -> R.drawable.product_background_rounded_single
                    items.getOrNull(currentIndex + 1) is ProductItem && items.getOrNull(currentIndex - 1) is ProductItem -> R.drawable.product_background_rounded_center
                    items.getOrNull(currentIndex + 1) !is ProductItem -> R.drawable.product_background_rounded_bottom
                    else -> R.drawable.product_background_rounded_top
                }
            )

            productView.bind(
                product = item.product,
                priceMode = PriceDisplayMode.TOTAL_ACTUAL,
                availableForQuantitySelection = false,
                availableForVariantSelection = false,
                allowQuantitySelection = false,
                showPromotionPrice = true,
            )
        }
    }

    /**
     * Chooses the background with the same neighbour rule as product rows, but only an
     * AnonymousProductItem counts as a neighbour, so a ProductItem next to it breaks the group.
     */
    inner class AnonymousProductViewHolder(itemView: View) : ItemViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val quantityView: TextView = itemView.findViewById(R.id.quantity)
        private val priceView: PriceView = itemView.findViewById(R.id.price_view)

        init {
            itemView.elevation = itemView.context.dpToPx(1f)
        }

        fun bind(item: AnonymousProductItem) {
            val items = state.orderItems
            val currentIndex = items.indexOf(item)

            itemView.setBackgroundResource(
                when {
                    items.getOrNull(currentIndex + 1) !is AnonymousProductItem && items.getOrNull(currentIndex - 1) !is AnonymousProductItem -> R.drawable.product_background_rounded_single
                    items.getOrNull(currentIndex + 1) is AnonymousProductItem && items.getOrNull(currentIndex - 1) is AnonymousProductItem -> R.drawable.product_background_rounded_center
                    items.getOrNull(currentIndex + 1) !is AnonymousProductItem -> R.drawable.product_background_rounded_bottom
                    else -> R.drawable.product_background_rounded_top
                }
            )

            titleView.text = item.product.name

            // A missing quantity is shown as 1, and a missing price is shown as 0.0.
            val quantity = item.product.quantity ?: 1
            quantityView.text = itemView.context.getString(R.string.product_quantity, quantity)

            priceView.setPrice(item.product.price ?: 0.0, false)
        }
    }

    /**
     * Not an inner class because it never reads adapter state. Its button click does nothing.
     */
    class SectionHeaderViewHolder(itemView: View) : ItemViewHolder(itemView), SectionHeaderHolder {

        override fun getView(): View = itemView

        override fun onButtonClick() {}
    }

    inner class SummaryViewHolder(private val composeView: ComposeView) : ItemViewHolder(composeView) {

        /**
         * setContent runs on every bind and replaces whatever the reused ComposeView showed
         * before.
         */
        fun bind(item: SummaryItem) {
            composeView.setContent {
                CoopTheme {
                    orderSummary(
                        totalProductCount = item.order.items.sumOf { it.quantity ?: 0},
                        totalProductWithoutDiscount = item.order.getTotalPriceWithoutDiscount(),
                        productDiscounts = item.order.getProductDiscounts(),
                        totalProductWithDiscounts = item.order.getTotalProductPriceWithDiscounts(),
                        appliedVouchers = item.order.getAppliedVouchers(),
                        deliveryCost = item.order.getDeliveryCost(),
                        totalDiscount = item.order.discountTotal,
                        totalPrice = item.order.getTotalPriceWithExtraAmount(),
                        reservationFeeDialogMessage = item.reservationFeeDialogMessage,
                        reservationFeeDialogTitle = item.reservationFeeDialogTitle,
                        isCancelled = item.order.isCancelled,
                        isEditable = item.order.isEditable,
                    )
                }
            }
        }
    }

    /**
     * Used for both the loading row and the error row, which show only their inflated layouts and
     * need no data.
     */
    class PlaceholderViewHolder(itemView: View) : ItemViewHolder(itemView)

    interface ProductClickListener {
        fun onProductClick(product: CartItem)
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the list that is shown. On each dispatch, populateItems fills the output from
     * orderItems.
     */
    class OrderReceiptState : PayloadDiffListAdapter<OrderReceiptItem>() {

        /**
         * Product rows also read this list at bind time to find their neighbours, so it must match
         * the order on screen.
         */
        var orderItems: List<OrderReceiptItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<OrderReceiptItem>) {
            output.addAll(orderItems)
        }
    }
}
