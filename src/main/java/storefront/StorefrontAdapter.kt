/*
 * Turns a list of PriroVanGroup items into the rows of the storefront RecyclerView. submitItems
 * stores the list in an ItemStore, and each item's viewType picks a holder in createHolder.
 * onBindViewHolder, or onRebind when the marker payload is present, then casts the item to the
 * matching group type and binds it. Holders send taps and product events to the one optional
 * StorefrontListener, and buttons inside rows are routed through id-based click listeners
 * registered in init. The horizontal scroll positions of groups SHOP_1 to SHOP_4 live in the
 * parcelable viewState: they are saved on detach or in saveState, and restored once on attach or
 * bind. Because of that, restoreState has to run before rows attach for the restored positions to
 * apply.
 */
package storefront

import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import app.screen.FirebaseTracker
import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import device.DeviceUtils
import extensions.isLayoutReady
import extensions.notifyAllChanged
import logging.Logger
import app.product.CartItem
import productgroup.ProductGroupAdapter
import productgroup.ProductGroupItem
import shop.navigation.PriroVanType
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.DeliveryModeView
import se.ixvalor.coop.ui.NestedScrollChildRecyclerView
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.coop.ui.SectionHeaderItem
import se.ixvalor.coop.ui.SmallWidgetView
import se.ixvalor.coop.ui.SpacingItemDecoration
import se.ixvalor.coop.ui.Widget
import app.cart4.LocationManager2 as SessionRepository
import app.theme.CoopTheme
import app.util2.dpToPx
import app.util2.inflateView
import app.core.RecyclerViewStateHandler

/**
 * A multi-section adapter for Storefront page
 */
class StorefrontAdapter(
    context: Context,
    val sessionRepository: SessionRepository,
    private val coopFirebaseAnalytics: FirebaseTracker
) : StatefulAdapter<StorefrontAdapter.ItemStore, StorefrontAdapter.StorefrontViewHolder>(context, ItemStore()), RecyclerViewStateHandler {
    /**
     * Events the adapter reports outward. Every call site goes through the nullable listener
     * property, so events are dropped silently while no listener is set.
     */
    interface StorefrontListener {
        fun onCategoryClicked()
        fun onSeeAllClicked()
        fun onCartClicked()
        fun onMoreClicked()
        fun onSectionSelected(promoType: PriroVanType?)
        fun onProductSelected(item: CartItem, promoType: PriroVanType?)
        fun onProductTapped(item: CartItem)
        fun onProductAdded(item: CartItem)
        fun onVariantSelected(item: CartItem, serialNumber: String)
        fun onProductQuantityChanged(item: CartItem, promoType: PriroVanType?, added: Boolean)
        fun onProductQuantityDecreased(item: CartItem, promoType: PriroVanType?)
        fun onDeliveryModeClicked()
        fun onRetry()
        fun openMealKitPage()
        fun onFindStoreClicked()
    }

    // Supplies the submitted items to the adapter
    class ItemStore : PayloadDiffListAdapter<PriroVanGroup>() {
        /**
         * Replaced wholesale by submitItems before updates are dispatched.
         */
        var items = listOf<PriroVanGroup>()

        /**
         * Copies the whole current list, so an empty list yields no rows.
         */
        override fun populateItems(context: Context, output: ArrayList<PriroVanGroup>) {
            output.addAll(items)
        }
    }

    // Separate holder only for view state.
    data class StorefrontAdapterViewState(
        var categoryGroupState: Parcelable? = null,
        var savedCartGroupState: Parcelable? = null,
        var productGroup1State: Parcelable? = null,
        var productGroup2State: Parcelable? = null,
        var productGroup3State: Parcelable? = null,
        var productGroup4State: Parcelable? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Write order must match the read order in createFromParcel: category, saved cart, then
         * groups 1 to 4. A null slot is written as null and read back as null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeParcelable(categoryGroupState, flags)
            writeParcelable(savedCartGroupState, flags)
            writeParcelable(productGroup1State, flags)
            writeParcelable(productGroup2State, flags)
            writeParcelable(productGroup3State, flags)
            writeParcelable(productGroup4State, flags)
        }

        /**
         * Reads the six slots in the same order writeToParcel used, resolving each saved
         * layout-manager state with this class's class loader.
         */
        class ViewStateCreator : Parcelable.Creator<StorefrontAdapterViewState> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                StorefrontAdapterViewState(
                    readParcelable(StorefrontAdapterViewState::class.java.classLoader),
                    readParcelable(StorefrontAdapterViewState::class.java.classLoader),
                    readParcelable(StorefrontAdapterViewState::class.java.classLoader),
                    readParcelable(StorefrontAdapterViewState::class.java.classLoader),
                    readParcelable(StorefrontAdapterViewState::class.java.classLoader),
                    readParcelable(StorefrontAdapterViewState::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<StorefrontAdapterViewState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StorefrontAdapterViewState> = ViewStateCreator()
        }
    }

    // Base viewholder
    abstract class StorefrontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Viewholder implementations
    inner class SmallWidgetViewHolder(itemView: View) : StorefrontViewHolder(itemView) {
        private val smallWidgetView: SmallWidgetView = itemView.findViewById(R.id.small_widget_view)

        /**
         * Maps each widget tap to one listener call. Any Widget value not listed is ignored, and
         * the analytics tracker is passed on to the widget view.
         */
        fun bind(item: PriroVanGroup.WidgetsItem) {
            smallWidgetView.setWidgets(item.widgetItems, coopFirebaseAnalytics) {
                when (it) {
                    Widget.CategoryWidget -> listener?.onCategoryClicked()
                    Widget.LatestPurchaseWidget -> listener?.onCartClicked()
                    Widget.ScannerWidget -> listener?.onMoreClicked()
                    Widget.SavedCartWidget -> listener?.onSeeAllClicked()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Shared by the loading, error and delivery-unavailable rows, which have nothing to bind.
     */
    class PlaceholderViewHolder(itemView: View) : StorefrontViewHolder(itemView)

    inner class ProductGroupViewHolder(itemView: View) : StorefrontViewHolder(itemView) {
        /**
         * Public so that saveScrollState can read this list's layout-manager state.
         */
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)

        /**
         * Null until the first bind, so the scroll save/restore and the promo type in listener
         * callbacks are skipped or null before then.
         */
        var group: PriroVanGroup.DynamicPriroVanGroup? = null
            private set

        /**
         * Each holder has its own inner adapter, whose listener forwards product events to the
         * storefront listener and tags them with the bound group's type where the interface takes
         * one.
         */
        private val productAdapter = ProductGroupAdapter(itemView.context).also {
            it.setListener(object : ProductGroupAdapter.Listener {
                override fun onRetry() {
                    listener?.onRetry()
                }

                override fun onProductSelected(product: CartItem) {
                    // Products whose salesUnit is exactly "Vikt" go to onProductTapped without a
                    // promo type; all other products go to onProductSelected with the group's
                    // type.
                    if (product.article.productInfo.salesUnit == "Vikt") {
                        listener?.onProductTapped(product)
                    } else {
                        listener?.onProductSelected(product, group?.priroVanType)
                    }
                }

                override fun onVariantSelected(product: CartItem, variantId: String) {
                    listener?.onVariantSelected(product, variantId)
                }

                override fun onProductAdded(product: CartItem) {
                    listener?.onProductAdded(product)
                }

                override fun onProductQuantityIncreased(product: CartItem) {
                    listener?.onProductQuantityDecreased(product, group?.priroVanType)
                }

                override fun onProductQuantityChanged(product: CartItem, added: Boolean) {
                    listener?.onProductQuantityChanged(product, group?.priroVanType, added)
                }
            })
        }

        /**
         * Sets up a horizontal list with nested scrolling off and a touch-stop listener for use
         * inside the vertical page. Change animations are disabled so that rebinding items does
         * not crossfade, and the spacing decoration is given 10 and added once here, because
         * holders are reused across binds.
         */
        init {
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addOnItemTouchListener(NestedScrollChildRecyclerView.createTouchStopListener())
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    itemView.context,
                    SpacingItemDecoration.Orientation.HORIZONTAL,
                    10
                )
            )
            recyclerView.adapter = productAdapter

            // Saving on detach and restoring on attach lets a group keep its horizontal position
            // when its row scrolls off screen and back.
            itemView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = restoreScrollState()

                override fun onViewDetachedFromWindow(v: View) = saveScrollState(this@ProductGroupViewHolder)
            })
        }

        /**
         * Looks up the saved slot for the bound group's type, applies it, then clears it so it is
         * used only once; later binds do not jump back to an old position. With no group, or a
         * type other than SHOP_1 to SHOP_4, it does nothing.
         */
        private fun restoreScrollState() {
            val groupPromoType = group?.priroVanType ?: return

            when (groupPromoType) {
                PriroVanType.SHOP_1 -> {
                    viewState.productGroup1State?.let {
                        recyclerView.layoutManager?.onRestoreInstanceState(it)
                        viewState.productGroup1State = null
                    }
                }
                PriroVanType.SHOP_2 -> {
                    viewState.productGroup2State?.let {
                        recyclerView.layoutManager?.onRestoreInstanceState(it)
                        viewState.productGroup2State = null
                    }
                }
                PriroVanType.SHOP_3 -> {
                    viewState.productGroup3State?.let {
                        recyclerView.layoutManager?.onRestoreInstanceState(it)
                        viewState.productGroup3State = null
                    }
                }
                PriroVanType.SHOP_4 -> {
                    viewState.productGroup4State?.let {
                        recyclerView.layoutManager?.onRestoreInstanceState(it)
                        viewState.productGroup4State = null
                    }
                }
                else -> {
                }
            }
        }

        /**
         * The group is set first so that restoreScrollState picks the right slot.
         * wasPreviouslyShowingProducts is read before setItems replaces the content. For example,
         * a holder that already laid out products and is rebound with new non-empty products
         * scrolls back to position 0; a fresh holder with no layout or no items skips that scroll.
         */
        fun bind(item: PriroVanGroup.DynamicPriroVanGroup) {
            group = item

            restoreScrollState()

            val wasPreviouslyShowingProducts =
                recyclerView.isLayoutReady && productAdapter.itemCount > 0

            // A null background colour falls back to transparent.
            itemView.setBackgroundColor(item.backgroundColor ?: Color.TRANSPARENT)
            // Each product is wrapped with its index in the group and the group's price-splash
            // flag; showMoreButton is passed along with the list.
            productAdapter.setItems(
                item.productPromos.mapIndexed { index, cartItem -> ProductGroupItem.Product(cartItem, item.displayPriceSplashes, index) },
                item.showMoreButton
            )

            if (wasPreviouslyShowingProducts && productAdapter.itemCount > 0) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Shows a fixed row of three placeholder products. They are set once in init, and
     * onBindViewHolder binds nothing for this holder.
     */
    inner class StaticProductGroupViewHolder(itemView: View) : StorefrontViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        private val productAdapter = ProductGroupAdapter(itemView.context)

        init {
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addOnItemTouchListener(NestedScrollChildRecyclerView.createTouchStopListener())
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    itemView.context,
                    SpacingItemDecoration.Orientation.HORIZONTAL,
                    10
                )
            )
            recyclerView.adapter = productAdapter
            productAdapter.setItems(
                listOf(
                    ProductGroupItem.Placeholder(0),
                    ProductGroupItem.Placeholder(1),
                    ProductGroupItem.Placeholder(2)
                )
            )
        }
    }

    inner class PromoHeaderViewHolder(itemView: View) : StorefrontViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        // The adapter's R.id.btn click listener handles the header button.
        override fun onButtonClick() {}

        /**
         * Set in bind and read by the R.id.btn handler in init; a click before the first bind
         * would throw because the lateinit is still unset.
         */
        lateinit var lastItem: PriroVanGroup.DynamicPriroVanHeader

        fun bind(item: PriroVanGroup.DynamicPriroVanHeader) {
            bindItem(item)

            // The show-all button is visible only when the header allows it; otherwise it is GONE
            // and takes no space.
            requireHeaderView().button.visibility = if (item.enableShowAll) View.VISIBLE else View.GONE
            lastItem = item

            // Minimum height is 32dp, converted to pixels for the current display density.
            requireHeaderView().setMinHeight(itemView.context.dpToPx(32))
        }
    }

    class SectionHeaderViewHolder(view: View) : StorefrontViewHolder(view), SectionHeaderHolder {
        override fun getView(): View = itemView

        // The header has no button on this screen.
        override fun onButtonClick() {}

        fun bind(item: SectionHeaderItem) {
            bindItem(item)
        }
    }

    inner class DeliveryModeViewHolder(itemView: View) : StorefrontViewHolder(itemView) {
        private val deliveryModeView: DeliveryModeView = itemView.findViewById(R.id.delivery_mode_view)

        /**
         * Runs on every full bind and on each marker rebind, so the view is re-initialised from
         * sessionRepository every time submitItems pushes new items.
         */
        fun bind() {
            deliveryModeView.init(sessionRepository)
            deliveryModeView.setOnClickListener { listener?.onDeliveryModeClicked() }
        }
    }

    /**
     * The item view is a ComposeView created in code rather than inflated from a layout; each bind
     * replaces its whole content.
     */
    inner class StorefrontThemedProductHeader(
        parent: ViewGroup,
        private val composeView: ComposeView = ComposeView(parent.context)
    ) : StorefrontViewHolder(composeView) {
        fun bind(item: PriroVanGroup.ThemedProductHeader) {
            composeView.setContent {
                CoopTheme {
                    ThemedProductHeader(
                        title = item.title,
                        bold = item.specialFont,
                        textAlign = item.textAlignment,
                        imageUrl = if (DeviceUtils.isTablet(composeView.context)) {
                            item.tabletImageUrl
                        } else {
                            item.phoneImageUrl
                        },
                        textColor = item.titleColor?.let { ComposeColor(it) },
                        backgroundColor = item.fadeColor?.let { ComposeColor(it) }
                    )
                }
            }
        }
    }

    // Adapter implementation
    var listener: StorefrontListener? = null

    /**
     * Registers click handlers by child view id. The R.id.btn handler acts only for promo headers,
     * reporting the promo type of the header item last bound to that holder.
     */
    init {
        setClickListenerForId(R.id.btn, object : OnItemClickListener<StorefrontViewHolder> {
            override fun onItemClick(holder: StorefrontViewHolder) {
                if (holder is PromoHeaderViewHolder) {
                    listener?.onSectionSelected(holder.lastItem.promoType)
                }
            }
        })

        // These two handlers ignore which holder was clicked.
        setClickListenerForId(R.id.order_matkasse_btn, object : OnItemClickListener<StorefrontViewHolder> {
            override fun onItemClick(holder: StorefrontViewHolder) {
                listener?.openMealKitPage()
            }
        })
        setClickListenerForId(R.id.find_store_btn, object : OnItemClickListener<StorefrontViewHolder> {
            override fun onItemClick(holder: StorefrontViewHolder) {
                listener?.onFindStoreClicked()
            }
        })
    }

    /**
     * Only restoreState replaces this object; saving and restoring scroll state mutate its slots
     * in place.
     */
    var viewState = StorefrontAdapterViewState()
        private set

    /**
     * Stores the new list, lets the ItemStore dispatch its updates, then calls notifyAllChanged
     * with payloadMarker. onRebind checks for that marker before rebinding product group and
     * delivery mode rows.
     */
    fun submitItems(items: List<PriroVanGroup>) {
        val itemStore = (state as ItemStore)
        itemStore.items = items
        itemStore.dispatchUpdates(context)
        notifyAllChanged(itemStore, payloadMarker)
    }

    /**
     * The view type comes from the item itself and must equal one of the VIEW_TYPE constants, or
     * createHolder throws.
     */
    override fun getItemViewType(position: Int): Int =
        (state as ItemStore).getItem(position).viewType

    /**
     * Casts the item to the type its holder expects, so an item whose viewType does not match its
     * class fails with a ClassCastException. Static and placeholder holders need no data, and any
     * other holder is only logged.
     */
    override fun onBindViewHolder(holder: StorefrontViewHolder, position: Int) {
        val item = (state as ItemStore).getItem(position)

        when (holder) {
            is ProductGroupViewHolder -> holder.bind(item as PriroVanGroup.DynamicPriroVanGroup)
            is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderItem)
            is PromoHeaderViewHolder -> holder.bind(item as PriroVanGroup.DynamicPriroVanHeader)
            is SmallWidgetViewHolder -> holder.bind(item as PriroVanGroup.WidgetsItem)
            is StaticProductGroupViewHolder -> {
            }
            is StorefrontThemedProductHeader -> holder.bind(item as PriroVanGroup.ThemedProductHeader)
            is DeliveryModeViewHolder -> {
                holder.bind()
            }
            is PlaceholderViewHolder -> {
            }
            else -> {
                Logger.instance.log("Unbound storefront viewholder")
            }
        }
    }

    /**
     * Only product group and delivery mode rows react to the marker payload; other rows keep
     * whatever the base rebind did.
     */
    override fun onRebind(holder: StorefrontViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onRebind(holder, position, payloads)

        val item = (state as ItemStore).getItem(position)

        if (payloads.contains(payloadMarker)) {
            when (holder) {
                is ProductGroupViewHolder -> holder.bind(item as PriroVanGroup.DynamicPriroVanGroup)
                is DeliveryModeViewHolder -> holder.bind()
                else -> {
                }
            }
        }
    }

    /**
     * The static placeholder group and the dynamic promo group inflate the same layout and differ
     * only in their holder class.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): StorefrontViewHolder {
        fun ViewGroup.inflateItem(layoutId: Int): View = inflateView(layoutId)

        return when (viewType) {
            VIEW_TYPE_PRODUCT_GROUP -> StaticProductGroupViewHolder(parent.inflateItem(R.layout.item_storefront_product_promo_group))
            VIEW_TYPE_PROMO_HEADER -> PromoHeaderViewHolder(parent.inflateItem(R.layout.item_section_header))
            VIEW_TYPE_PROMO_GROUP -> ProductGroupViewHolder(parent.inflateItem(R.layout.item_storefront_product_promo_group))
            VIEW_TYPE_WIDGETS -> SmallWidgetViewHolder(parent.inflateItem(R.layout.item_storefront_widgets))
            VIEW_TYPE_LOADING -> PlaceholderViewHolder(parent.inflateItem(R.layout.item_loading))
            VIEW_TYPE_ERROR -> PlaceholderViewHolder(parent.inflateItem(R.layout.item_error_generic))
            VIEW_TYPE_DELIVERY_UNAVAILABLE -> PlaceholderViewHolder(parent.inflateItem(R.layout.item_storefront_delivery_unavailable))
            VIEW_TYPE_DELIVERY_MODE -> DeliveryModeViewHolder(parent.inflateItem(R.layout.item_storefront_delivery_mode))
            VIEW_TYPE_THEMED_PRODUCT_HEADER -> StorefrontThemedProductHeader(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Writes the scroll state of each given holder into viewState and returns that same object, so
     * the returned value is the live state rather than a snapshot.
     */
    override fun saveState(viewHolders: List<RecyclerView.ViewHolder>): Parcelable {
        viewHolders
            .mapNotNull { it as StorefrontViewHolder? }
            .forEach { saveScrollState(it) }

        return viewState
    }

    /**
     * Null or any other Parcelable type is ignored, and the current viewState is kept.
     */
    override fun restoreState(parcelable: Parcelable?) {
        if (parcelable is StorefrontAdapterViewState) {
            viewState = parcelable
        }
    }

    /**
     * Only product group holders whose group type is SHOP_1 to SHOP_4 are saved. A null layout
     * manager stores null in that slot.
     */
    private fun saveScrollState(holder: StorefrontViewHolder) {
        when (holder) {
            is ProductGroupViewHolder -> {
                when (holder.group?.priroVanType) {
                    PriroVanType.SHOP_1 -> viewState.productGroup1State = holder.recyclerView.layoutManager?.onSaveInstanceState()
                    PriroVanType.SHOP_2 -> viewState.productGroup2State = holder.recyclerView.layoutManager?.onSaveInstanceState()
                    PriroVanType.SHOP_3 -> viewState.productGroup3State = holder.recyclerView.layoutManager?.onSaveInstanceState()
                    PriroVanType.SHOP_4 -> viewState.productGroup4State = holder.recyclerView.layoutManager?.onSaveInstanceState()
                    else -> {
                    }
                }
            }
        }
    }

    companion object Companion {
        /**
         * A bare Any compares by identity, so payloads.contains matches only this one instance.
         */
        private val payloadMarker = Any()

        /**
         * Each view type must be distinct, since createHolder maps one constant to one holder and
         * layout.
         */
        private const val VIEW_TYPE_WIDGETS = 1
        private const val VIEW_TYPE_PROMO_GROUP = 14
        private const val VIEW_TYPE_PRODUCT_GROUP = 12
        private const val VIEW_TYPE_PROMO_HEADER = 13
        private const val VIEW_TYPE_THEMED_PRODUCT_HEADER = 15
        private const val VIEW_TYPE_LOADING = 30
        private const val VIEW_TYPE_ERROR = 31
        private const val VIEW_TYPE_DELIVERY_UNAVAILABLE = 22
        private const val VIEW_TYPE_DELIVERY_MODE = 40

        const val SPAN_COUNT = 8
    }
}
