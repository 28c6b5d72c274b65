/*
 * Shows a shopping cart as a RecyclerView list built from CartListItem rows. Callers pass a new
 * row list and a checkout flag to updateItems, which stores both in the nested CartItemsState and
 * dispatches the change. Each row's viewType picks a holder and layout in createHolder, and
 * onBindViewHolder casts the row to the class that holder's bind accepts. Holders read the shared
 * state for neighbour-dependent styling and the checkout flag, and send user actions to the
 * optional CartListener.
 */
package app.cart5

import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cart5.CartListItem.CartCheckout
import app.cart5.CartListItem.EmptyCart as CartEditCheckout
import app.cart5.CartListItem.CompensationVouchers
import app.cart5.CartListItem.Loading
import app.cart5.CartListItem.ProductCategoryHeader
import app.cart5.CartListItem.ProductItem
import app.cart5.CartListItem.ReplaceableItemsHeader
import app.product.CartItem2
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.DeliveryModeView
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.coop.ui.PriceDisplayMode
import se.ixvalor.coop.ui.ProductView
import se.ixvalor.coop.ui.SectionHeaderHolder
import app.cart4.LocationManager2
import app.theme.CoopTheme
import app.util2.dpToPx
import app.util2.formatPrice
import app.util2.inflateView
import cart.compose.CompensationVouchers as compensationVouchers

/**
 * A null state argument is replaced by a fresh empty CartItemsState, so getState() always has a
 * state object to read.
 */
class CartAdapter(
    context: Context,
    state: CartItemsState? = null,
    val sessionRepository: LocationManager2,
) : StatefulAdapter<CartAdapter.CartItemsState, CartAdapter.CartViewHolder>(
    context,
    state ?: CartItemsState(),
) {

    /**
     * Every holder reports through this through null-safe calls, so user actions are dropped while
     * no listener is set.
     */
    var listener: CartListener? = null
    init {
        // Of all row clicks, only clicks on the replaceable-items header reach the listener here;
        // clicks on other holder types are ignored by this callback.
        setRootClickListener(object : OnItemClickListener<CartViewHolder> {
            override fun onItemClick(holder: CartViewHolder) {
                if (holder is ReplaceableItemsHeaderViewHolder) {
                    listener?.onReplaceableItemsAttached()
                }
            }
        })
    }

    /**
     * Holds the adapter's data: cartItems is the source list and populateItems copies it unchanged
     * into the item list that positions index.
     */
    class CartItemsState : PayloadDiffListAdapter<CartListItem>() {
        var cartItems: List<CartListItem> = emptyList()

        /**
         * Read by ProductViewHolder.bind as allowQuantitySelection, so it takes effect only on
         * product rows bound after updateItems sets it.
         */
        var isCheckoutEnabled: Boolean = false

        override fun populateItems(context: Context, output: ArrayList<CartListItem>) {
            output += cartItems
        }
    }

    private fun inflate(group: ViewGroup, layoutId: Int): View {
        return group.inflateView(layoutId)
    }

    /**
     * The state's item at this position must be the class the holder's bind expects, otherwise the
     * cast below throws ClassCastException.
     */
    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val item: CartListItem = getState().getItem(position)

        // Delivery-mode and empty rows bind without the item, and error rows, which also cover
        // view type 4, bind nothing.
        when (holder) {
            is ProductViewHolder -> holder.bind(item as ProductItem)
            is CartCheckoutViewHolder -> holder.bind(item as CartCheckout)
            is EditCheckoutViewHolder -> holder.bind(item as CartEditCheckout)
            is SectionHeaderViewHolder -> holder.bind(item as ProductCategoryHeader)
            is ReplaceableItemsHeaderViewHolder -> holder.bind(item as ReplaceableItemsHeader)
            is CartCompensationVouchersViewHolder -> holder.bind(item as CompensationVouchers)
            is LoadingViewHolder -> holder.bind(item as Loading)
            is DeliveryModeViewHolder -> holder.bind()
            is EmptyViewHolder -> holder.bind()
            is ErrorViewHolder -> { /* No-op */ }
            else -> throw kotlin.NotImplementedError("Unbound viewType ${holder.itemViewType}")
        }
    }

    /**
     * Both fields are assigned before dispatchUpdates so the update that is dispatched carries the
     * new list and flag together.
     */
    fun updateItems(items: List<CartListItem>, checkoutEnabled: Boolean) {
        getState().cartItems = items
        getState().isCheckoutEnabled = checkoutEnabled
        getState().dispatchUpdates(context)
    }

    /**
     * The view type comes from the row itself, so the same item class can choose different
     * layouts, such as 11 (list) or 12 (grid) for products.
     */
    override fun getItemViewType(position: Int): Int {
        return getState().getItems()[position].viewType
    }

    /**
     * Any viewType not listed here throws NotImplementedError, so a new row type needs a case both
     * here and in onBindViewHolder.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val holder = when (viewType) {
            1 -> LoadingViewHolder(inflate(parent, R.layout.item_cart_spinner))
            2 -> ErrorViewHolder(inflate(parent, R.layout.item_error_generic))
            3 -> EmptyViewHolder(inflate(parent, R.layout.item_cart_empty))
            // Type 4 reuses ErrorViewHolder with the delivery-unavailable layout, so like type 2
            // it shows static layout content and nothing is bound.
            4 -> ErrorViewHolder(inflate(parent, R.layout.item_cart_delivery_unavailable))
            30 -> DeliveryModeViewHolder(inflate(parent, R.layout.item_cart_delivery_mode))
            10 -> SectionHeaderViewHolder(inflate(parent, R.layout.item_section_header))
            11 -> ProductViewHolder(inflate(parent, R.layout.item_product_view_list))
            12 -> ProductViewHolder(inflate(parent, R.layout.item_product_view_grid))
            20 -> ReplaceableItemsHeaderViewHolder(inflate(parent, R.layout.item_cart_replaceable_items_header))
            21 -> CartCompensationVouchersViewHolder(inflate(parent, R.layout.item_cart_compensation_vouchers))
            22 -> CartCheckoutViewHolder(inflate(parent, R.layout.item_cart_checkout))
            23 -> EditCheckoutViewHolder(inflate(parent, R.layout.item_cart_checkout_edit))
            else -> throw kotlin.NotImplementedError("Unbound viewType $viewType")
        }

        return holder
    }

    override fun onHolderCreated(viewType: Int, holder: CartViewHolder) {
    }


    /**
     * Common base so the adapter can hold every row holder under one type.
     */
    abstract class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ProductViewHolder(itemView: View) : CartViewHolder(itemView) {
        private val productView: ProductView = itemView.findViewById(R.id.product_view)
        /**
         * Set at the start of each bind, so it is valid only after the holder's first bind.
         */
        lateinit var lastItem: ProductItem

        init {
            applyRippleForeground(productView.root)
            // Forwards each ProductView callback to the adapter's current listener, read at call
            // time, so a listener set after holder creation still receives events.
            productView.listener = object : ProductView.ProductListener {
                override fun onVariantSelected(product: CartItem2, variantId: String) {
                    listener?.onVariantSelected(product, variantId)
                }

                override fun onDecreaseClicked(product: CartItem2) {
                    listener?.onProductClicked(product)
                }

                override fun onIncreaseClicked(product: CartItem2) {
                    listener?.onProductRemoved(product)
                }

                override fun onAddProductClicked(product: CartItem2, selected: Boolean) {
                    this@CartAdapter.listener?.onProductSelectionChanged(product, selected)
                }

                override fun onProductClicked(product: CartItem2) {
                    listener?.onProductAddClicked(product)
                }
            }
        }

        /**
         * The ripple is put in the foreground because bind replaces the background with a
         * rounded-corner drawable on every bind.
         */
        private fun applyRippleForeground(view: View) {
            val typedValue = TypedValue()
            // Resolving with resolveRefs true yields the drawable's resource id in
            // typedValue.resourceId.
            view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)

            view.foreground = ContextCompat.getDrawable(view.context, typedValue.resourceId)
        }

        fun bind(item: ProductItem) {
            lastItem = item

            val productItems: List<CartListItem> = getState().cartItems

            // indexOf matches by equality and returns the first match, or -1 if the item is
            // absent, which makes before null and next the first row.
            val currentItemPosition = productItems.indexOf(lastItem)

            val before: CartListItem? = productItems.getOrNull(currentItemPosition - 1)
            val next: CartListItem? = productItems.getOrNull(currentItemPosition + 1)

            // Rounded corners depend on whether the neighbouring rows are products too.
            val background: Int

            // For [header, A, B, header], A has no product before it and gets the rounded top, B
            // has none after it and gets the rounded bottom, and a lone product between headers
            // gets the single shape.
            if (before !is ProductItem && next !is ProductItem) {
                background = R.drawable.product_background_rounded_single
            } else if (before !is ProductItem) {
                background = R.drawable.product_background_rounded_top
            } else if (next !is ProductItem) {
                background = R.drawable.product_background_rounded_bottom
            } else {
                background = R.drawable.product_background_rounded_center

            }

            itemView.setBackgroundResource(background)

            // allowQuantitySelection follows the checkout flag from the last updateItems call,
            // while the other options are fixed for every cart row.
            productView.bind(
                product = item.item,
                priceMode = PriceDisplayMode.TOTAL_ACTUAL,
                showPromotionPrice = true,
                showSplash = false,
                availableForQuantitySelection = true,
                alwaysShowImage = true,
                availableForVariantSelection = true,
                allowQuantitySelection = getState().isCheckoutEnabled,
            )
        }
    }

    inner class EditCheckoutViewHolder(itemView: View) : CartViewHolder(itemView) {

        fun bind(cartCheckoutUi: CartEditCheckout) {
        }
    }

    class EmptyViewHolder(itemView: View) : CartViewHolder(itemView) {

        fun bind() {
        }
    }

    class ErrorViewHolder(itemView: View) : CartViewHolder(itemView)

    /**
     * Title binding is left to bindItem from SectionHeaderHolder; the button click does nothing
     * here.
     */
    inner class SectionHeaderViewHolder(itemView: View) : CartViewHolder(itemView), SectionHeaderHolder {

        override fun getView(): View = itemView

        override fun onButtonClick() {}

        fun bind(item: LabelSource) {
            bindItem(item)

            if (item is ProductCategoryHeader) {
                // Position is looked up in cartItems by equality, so only the first equal header
                // in the list can match.
                val position: Int = getState().cartItems.indexOf(item)

                // The header directly below the first row gets a minimum height.
                if (position == 1) {
                    // Takes the first ConstraintLayout found while walking the holder's view tree,
                    // which may be itemView itself; if none exists, nothing changes.
                    val layout: ConstraintLayout? = itemView.allViews
                        .filterIsInstance<ConstraintLayout>()
                        .firstOrNull()

                    // The minimum height is set only when position is 1 and is never reset, so a
                    // recycled holder keeps it when later bound to another header.
                    layout?.minHeight = itemView.context.dpToPx(42)
                }
            }
        }
    }

    inner class ReplaceableItemsHeaderViewHolder(itemView: View) : CartViewHolder(itemView) {
        private val descriptionView: TextView = itemView.findViewById(R.id.description)

        fun bind(item: ReplaceableItemsHeader) {
            descriptionView.setText(item.titleResId)
        }
    }

    inner class CartCompensationVouchersViewHolder(itemView: View) : CartViewHolder(itemView) {
        private val composeView = itemView.findViewById<ComposeView>(R.id.compensation_vouchers_compose_view)

        fun bind(item: CompensationVouchers) {
            // Each bind replaces the composition content, rendering the vouchers, applied vouchers
            // and loading flag inside CoopTheme.
            composeView.setContent {

                CoopTheme {
                    compensationVouchers(
                        item.compensationVouchers,
                        item.appliedVouchers,
                        item.isLoading,
                    )
                }
            }
        }
    }

    inner class CartCheckoutViewHolder(itemView: View) : CartViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val priceView: TextView = itemView.findViewById(R.id.price)
        private val pricePlaceholder: View = itemView.findViewById(R.id.price_placeholder)
        private val discountTextView: TextView = itemView.findViewById(R.id.discount_text)
        private val discountValueView: TextView = itemView.findViewById(R.id.discount_value)
        private val discountPlaceholder: View = itemView.findViewById(R.id.discount_placeholder)

        fun bind(cartCheckoutUi: CartCheckout) {
            // While loading, the placeholder replaces the price and the title is not updated, so
            // it keeps whatever text it had before.
            if (cartCheckoutUi.isLoading) {
                pricePlaceholder.isVisible = true
                priceView.isVisible = false
            } else {
                priceView.isVisible = true
                pricePlaceholder.isVisible = false

                // The quantity both selects the plural form and fills its format argument, and the
                // result is parsed as HTML so markup in the string is rendered.
                val quantity = itemView.context.resources.getQuantityString(R.plurals.cart_total_quantity, cartCheckoutUi.quantity, cartCheckoutUi.quantity)
                titleView.text = HtmlCompat.fromHtml(quantity, HtmlCompat.FROM_HTML_MODE_COMPACT)

                priceView.text = itemView.context.getString(R.string.cart_price_sek, cartCheckoutUi.price.formatPrice())
            }

            // Discounts show only when non-null and their toInt() is above zero; otherwise the run
            // block hides the label, value and placeholder.
            cartCheckoutUi.discounts?.takeIf { it.toInt() > 0 }?.toDouble()?.let { discounts ->
                discountTextView.isVisible = true
                // While loading, the discount label stays visible and the placeholder stands in
                // for the value.
                if (cartCheckoutUi.isLoading) {
                    discountPlaceholder.isVisible = true
                    discountValueView.isVisible = false
                } else {
                    discountValueView.text = itemView.context.getString(R.string.cart_discount_sek, discounts.formatPrice())
                    discountValueView.isVisible = true
                    discountPlaceholder.isVisible = false
                }
            } ?: run {
                discountTextView.isVisible = false
                discountValueView.isVisible = false
                discountPlaceholder.isVisible = false
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : CartViewHolder(itemView) {
        private val messageView: TextView = itemView.findViewById(R.id.spinner_message)

        fun bind(cartCheckoutUi: Loading) {
            // The message is shown only while the cart is being cleared; a plain loading row shows
            // only the spinner layout.
            if (cartCheckoutUi.isClearingCart) {
                messageView.text = itemView.context.getString(R.string.cart_clearing)
                messageView.isVisible = true
            } else {
                messageView.isVisible = false
            }
        }
    }

    inner class DeliveryModeViewHolder(itemView: View) : CartViewHolder(itemView) {
        private val deliveryModeView = itemView.findViewById<DeliveryModeView>(R.id.delivery_mode_view)

        fun bind() {
            // Runs on every bind, passing the adapter's sessionRepository to the view.
            deliveryModeView.init(sessionRepository)

            // Setting the click listener again on each bind replaces the previous one, so one
            // holder never reports twice.
            deliveryModeView.setOnClickListener {
                listener?.onDeliveryModeClicked()
            }
        }
    }

    /**
     * Callbacks the adapter sends user actions to: product actions from ProductViewHolder,
     * delivery-mode clicks and replaceable-items header clicks.
     */
    interface CartListener {
        fun onProductClicked(item: CartItem2)
        fun onProductRemoved(item: CartItem2)
        fun onProductSelectionChanged(item: CartItem2, isSelected: Boolean)
        fun onProductAddClicked(item: CartItem2)

        fun onVariantSelected(item: CartItem2, variantId: String)

        fun onDeliveryModeClicked()

        fun onReplaceableItemsAttached()
    }
}
