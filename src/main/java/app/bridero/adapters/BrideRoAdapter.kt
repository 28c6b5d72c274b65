/*
 * Feeds a RecyclerView with a list of offer items and binds each row to its holder. setItems
 * stores the list in ItemsState, dispatches the diff updates, then rebinds every row with a
 * payload. createHolder maps numeric view types to holders, and onBindViewHolder casts each item
 * to the type its holder expects. Carousel scroll positions are saved into a parcelable view state
 * when holders are recycled or state is saved. That state is handed back once on the next bind and
 * then cleared. Sticky headers are the rows whose view type is 33.
 */
package app.bridero.adapters

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.ImageUrlTransformer
import app.core.RecyclerViewStateHandler
import app.offer.PeldaLixBase
import app.offer.OfferContent
import app.offers.ui.BaseViewHolder
import app.offers.ui.ButtonsViewHolder
import app.offers.ui.CarouselViewHolder
import app.offers.ui.EmptyViewHolder
import app.offers.ui.StoreCarouselViewHolder
import app.offers.ui.StoresWidgetViewHolder
import app.offers.ui.SubtitleViewHolder
import app.offers.ui.TitleTextViewHolder
import app.offers.ui.TitleViewHolder
import app.offers.ui.WeeklyOfferViewHolder
import app.ixradex.FloatUtils
import app.ixradex.StringFormatter
import app.screen.FirebaseTracker
import app.util2.inflateView
import app.util2.nullIfEmpty
import app.common.nullIfEmpty as nullIfEmptyText
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import kotlinx.parcelize.Parcelize
import se.ixvalor.coop.R
import homefeed.OfferListItem
import se.ixvalor.coop.ui.DkeOfferBadgeView
import se.ixvalor.coop.ui.LoadingImageWrapperView
import se.ixvalor.coop.ui.OfferSectionResolver
import se.ixvalor.coop.ui.PriceSplashView
import se.ixvalor.coop.ui.StickyHeaderCallbacks
import se.ixvalor.data.mobileapi.ExternalStore
import se.ixvalor.data.offers.DkeOffer
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * If no state is passed in, an empty ItemsState is used, so the adapter starts with no rows until
 * setItems is called.
 */
class BrideRoAdapter(
    context: Context,
    private val listener: Listener,
    state: ItemsState? = null,
    private val coopFirebaseAnalytics: FirebaseTracker
) :
    StatefulAdapter<BrideRoAdapter.ItemsState, BaseViewHolder>(context, state ?: ItemsState()), RecyclerViewStateHandler, StickyHeaderCallbacks, ViewHolderRecycleListener {

    /**
     * Every sticky header uses the same layout, whatever headerPosition is.
     */
    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return headerLayoutRes
    }

    /**
     * The type 33 rows in createHolder use this same layout, so an inline header and its sticky
     * copy are inflated from one resource.
     */
    private val headerLayoutRes = R.layout.item_offers_header
    /**
     * Holds carousel scroll states between a recycle or save and the next bind of that carousel.
     * restoreState replaces it as a whole.
     */
    private var viewState = BrideRoAdapterViewState()

    /**
     * Passed on to the carousel, button, weekly offer, listed offer and stores widget holders,
     * which report user actions through it.
     */
    interface Listener {
        fun onStoreFavoriteToggled(position: Int, store: ExternalStore?)

        fun onOfferClick(offer: PeldaLixBase)

        fun onDkeOfferClick(offer: DkeOffer)

        fun onViewAllClick()

        fun onRetry()

        fun onMessageShown(messageUrl: String)

        fun onLoginClick()

        fun onCartClick()

        fun onStoreSelected(store: ExternalStore)

        fun onCarouselPositionChanged(position: Int)

        fun onOfferGroupScrolled(
            firstVisiblePosition: Int,
            lastVisiblePosition: Int
        )

        fun onStoreDetailsClick(storeId: String, latitude: String?, longitude: String?)
    }

    /**
     * setItems only replaces the stored list. populateItems copies that list into the one the diff
     * base class builds from, so rows change only after dispatchUpdates runs.
     */
    class ItemsState : PayloadDiffListAdapter<OfferListItem>() {

        private var items: List<OfferListItem> = emptyList()

        /**
         * ListedOfferViewHolder reads this to find an item's neighbours when it picks a background
         * shape.
         */
        val rawItems: List<OfferListItem>
            get() = items

        fun setItems(items: List<OfferListItem>) {
            this.items = items
        }

        override fun populateItems(context: Context, ret: ArrayList<OfferListItem>) {
            ret.addAll(items)
        }
    }

    /**
     * Parcelable so saveState can return it and restoreState can accept it back across recreation.
     * Each field is null when nothing is pending.
     */
    @Parcelize
    data class BrideRoAdapterViewState(
        var storesCarouselViewState: Parcelable? = null,
        var activeCarouselPosition: Int? = null,
        var bestCarouselViewState: Parcelable? = null
    ) : Parcelable

    companion object {
        /**
         * A unique object sent as the change payload, so the full-list rebind in setItems is
         * marked as a payload update.
         */
        private val UPDATE_TOKEN = Any()
    }

    /**
     * Only the stores carousel and the best offers carousel keep state; any other holder is
     * ignored. The stores carousel also records its first visible position besides the layout
     * manager state.
     */
    private fun saveCarouselScrollState(viewHolder: BaseViewHolder) {
        if (viewHolder is StoreCarouselViewHolder) {
            viewState.apply {
                storesCarouselViewState = viewHolder.recyclerView.layoutManager?.onSaveInstanceState()
                activeCarouselPosition = viewHolder.getFirstVisiblePosition()
            }
        } else if (viewHolder is CarouselViewHolder) {
            viewState.apply {
                bestCarouselViewState = viewHolder.recyclerView.layoutManager?.onSaveInstanceState()
            }
        }
    }

    /**
     * A carousel scrolled off screen keeps its saved position here and gets it back in
     * onBindViewHolder when it returns.
     */
    override fun onItemRecycled(viewHolder: BaseViewHolder) {
        saveCarouselScrollState(viewHolder)
    }

    /**
     * Inner so that bind can read the adapter's state to look at neighbouring rows.
     */
    inner class ListedOfferViewHolder(itemView: View, listener: Listener) : BaseViewHolder(itemView) {

        private val layout: ConstraintLayout = itemView.findViewById(R.id.listed_offer_layout)
        private val imageWrapper: LoadingImageWrapperView = itemView.findViewById(R.id.image_wrapper)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val descriptionView: TextView = itemView.findViewById(R.id.description)
        private val interiorOffersAmountView: TextView = itemView.findViewById(R.id.interior_offers_amount)
        private val priceSplash: PriceSplashView = itemView.findViewById(R.id.splash)
        private val addToShoppingListButton: MaterialButton = itemView.findViewById(R.id.add_to_shopping_list_btn)
        private val badgesView: DkeOfferBadgeView = itemView.findViewById(R.id.badges)

        /**
         * Set on every bind. The click listeners read it, so a click before the first bind would
         * throw UninitializedPropertyAccessException.
         */
        lateinit var lastItem: OfferListItem.ListedOfferItem

        init {
            // Listeners are set once per holder and read lastItem when clicked, so they always act
            // on the offer most recently bound.
            layout.setOnClickListener { lastItem.offer.let { listener.onDkeOfferClick(it) } }
            addToShoppingListButton.setOnClickListener { lastItem.offer.let { listener.onOfferClick(it) } }
        }

        fun bind(item: OfferListItem.ListedOfferItem) {
            lastItem = item

            // indexOf matches by equality and returns the first match. getOrNull turns an
            // out-of-range index at either end of the list into null.
            val prev = state.rawItems.getOrNull(state.rawItems.indexOf(lastItem) - 1)
            val next = state.rawItems.getOrNull(state.rawItems.indexOf(lastItem) + 1)

            // Consecutive listed offers form one rounded block. For example, in [header, A, B, C,
            // header] A gets the top shape, B the center and C the bottom. A listed offer with no
            // listed neighbours gets the single shape.
            when {
                prev !is OfferListItem.ListedOfferItem && next is OfferListItem.ListedOfferItem -> {
                    itemView.setBackgroundResource(R.drawable.product_background_rounded_top)
                }
                prev is OfferListItem.ListedOfferItem && next is OfferListItem.ListedOfferItem -> {
                    itemView.setBackgroundResource(R.drawable.product_background_rounded_center)
                }
                prev is OfferListItem.ListedOfferItem && next !is OfferListItem.ListedOfferItem -> {
                    itemView.setBackgroundResource(R.drawable.product_background_rounded_bottom)
                }
                else -> {
                    itemView.setBackgroundResource(R.drawable.product_background_rounded_single)
                }
            }

            val offer = item.offer
            val offerContent = offer.content
            val priceInformation = offer.priceInformation

            //IMAGE
            val imageUrl = offerContent?.imageUrl?.let {
                ImageUrlTransformer.transformUrl(it, true)
            }

            // With an image URL, Picasso loads it into the wrapper and falls back to the
            // missing-product drawable on error.
            if (offerContent != null && imageUrl != null) {
                imageWrapper.visibility = View.VISIBLE
                val requestCreator = Picasso.get().load(imageUrl).error(R.drawable.product_missing)
                FloatUtils.loadInto(requestCreator, imageWrapper)
            } else {
                // Without content or a URL, the placeholder is shown directly and no request is
                // made.
                imageWrapper.showContent()
                imageWrapper.imageView.setImageResource(R.drawable.product_missing)
            }

            //PRICE
            if (priceInformation != null) {
                priceSplash.showPrice(priceInformation.buildPriceModel())
                priceSplash.visibility = View.VISIBLE
            } else {
                priceSplash.visibility = View.GONE
            }

            //TITLE
            val title = offerContent?.title?.nullIfEmptyText()
                ?.let {
                    val normalizedTitle = StringFormatter.normalizePercent(it)
                    titleView.text = normalizedTitle
                    titleView.visibility = View.VISIBLE
                }
            if (title == null) {
                titleView.visibility = View.GONE
            }

            //INTERIORS/CLUSTERS
            val interiors = offer.clusterInteriorOffers.nullIfEmpty()
            if (interiors != null) {
                interiorOffersAmountView.text = (interiors.size + 1).toString()
                interiorOffersAmountView.visibility = View.VISIBLE
            } else {
                interiorOffersAmountView.visibility = View.INVISIBLE
            }

            //DESCRIPTION
            val description = offerContent?.let { buildSubtitleLines(it) }?.takeUnless { it.isEmpty() }
            if (description != null) {
                descriptionView.text = description.joinToString(" \u00b7 ")
                descriptionView.visibility = View.VISIBLE
            } else {
                descriptionView.visibility = View.GONE
            }

            //BADGES
            badgesView.hideAllBadges()
            val dkeBadgeItems = OfferSectionResolver.offerBadges(offer)
            if (dkeBadgeItems != null) {
                badgesView.showBadges(dkeBadgeItems)
                badgesView.visibility = View.VISIBLE
            } else {
                badgesView.visibility = View.GONE
            }
        }

        private fun buildSubtitleLines(offerContent: OfferContent): List<String> {
            // Limitations equal to "0" are dropped, and only the first remaining one is shown. For
            // example, ["0", "2"] formats "2" into offer_max_per_household.
            val limitations = offerContent.limitations.filter { it != "0" }

            val infoText = limitations.firstOrNull()
                ?.let { itemView.context.getString(R.string.offer_max_per_household, it) }.orEmpty()

            return listOfNotNull(
                offerContent.brand.nullIfEmptyText(),
                infoText.nullIfEmptyText()
            )
        }
    }

    private fun inflateItem(parent: ViewGroup, layoutId: Int): View {
        return parent.inflateView(layoutId)
    }

    /**
     * After the diff is dispatched, every row is rebound with UPDATE_TOKEN. This way, rows the
     * diff leaves unchanged, such as listed offers whose neighbours changed, still refresh their
     * backgrounds.
     */
    fun setItems(items: List<OfferListItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)

        state.notifyItemRangeChanged2(0, state.itemCount, UPDATE_TOKEN)
    }

    /**
     * The header collapses to height 0 for position -1, or when the item there is not a
     * ListedOfferHeaderItem with a non-blank title. Otherwise it shows that item's title.
     */
    override fun bindHeader(itemView: View, position: Int) {
        val stateHeaderItem = state.getItem(position)
        val shouldShow = stateHeaderItem is OfferListItem.ListedOfferHeaderItem && stateHeaderItem.title.isNotBlank()
        if (position == -1 || !shouldShow) {
            itemView.layoutParams.height = 0
            return
        }

        val titleView = itemView.findViewById<TextView>(R.id.title)
        val item = state.getItem(position) as OfferListItem.ListedOfferHeaderItem
        titleView.text = item.title
    }

    /**
     * Walks backward from itemPosition to the nearest header. If none is found it returns 0, even
     * when row 0 is not a header.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        for (viewPosition in itemPosition downTo 0) {
            if (isHeader(viewPosition)) return viewPosition
        }
        return 0
    }

    override fun getItemViewType(position: Int) = state.getItem(position).getViewType()

    override fun isHeader(itemPosition: Int): Boolean {
        if (itemPosition == -1) {
            return false
        }
        // 33 is the view type that createHolder maps to SubtitleViewHolder on the shared header
        // layout.
        return state.getItem(itemPosition).getViewType() == 33
    }

    /**
     * Before returning, the state of every live carousel is captured, so positions not yet saved
     * by a recycle are kept. Entries that fail the cast are dropped.
     */
    override fun saveState(viewHolders: List<RecyclerView.ViewHolder>): Parcelable? {
        viewHolders.mapNotNull { it as BaseViewHolder? }
            .forEach { viewHolder -> saveCarouselScrollState(viewHolder) }

        return viewState
    }

    /**
     * A value of any other type is ignored and the current view state is kept.
     */
    override fun restoreState(state: Parcelable?) {
        if (state is BrideRoAdapterViewState) {
            viewState = state
        }
    }

    /**
     * The view type numbers must match those returned by OfferListItem.getViewType; any other
     * number throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            11 -> TitleViewHolder(inflateItem(parent, R.layout.item_offers_header))
            10 -> TitleTextViewHolder(inflateItem(parent, R.layout.item_offers_header))
            1 -> EmptyViewHolder(inflateItem(parent, R.layout.item_loading_compact))
            30 -> CarouselViewHolder(inflateItem(parent, R.layout.item_offers_offer_group), this, listener)
            21 -> StoreCarouselViewHolder(inflateItem(parent, R.layout.item_offers_stores_carousel), this, listener)
            2 -> EmptyViewHolder(inflateItem(parent, R.layout.item_error_generic))
            3 -> EmptyViewHolder(inflateItem(parent, R.layout.items_offers_stores_loading))
            20 -> ButtonsViewHolder(inflateItem(parent, R.layout.item_stores_carousel_not_logged_in), listener)
            22 -> EmptyViewHolder(inflateItem(parent, R.layout.item_store_favorite_info))
            23 -> WeeklyOfferViewHolder(inflateItem(parent, R.layout.item_offers_weekly_offer), listener)
            32 -> ListedOfferViewHolder(inflateItem(parent, R.layout.item_stores_listed_offer), listener)
            33 -> SubtitleViewHolder(inflateItem(parent, headerLayoutRes))
            43 -> StoresWidgetViewHolder(inflateItem(parent, R.layout.item_stores_widget), listener, coopFirebaseAnalytics)
            else -> throw IllegalArgumentException("Invalid viewtype $viewType")
        }
    }

    /**
     * Each cast assumes the item's view type led createHolder to this holder; a mismatch throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is StoreCarouselViewHolder -> {
                holder.bind(item as OfferListItem.StoresCarouselGroup)
                // The saved position is applied once and then cleared, so a later rebind does not
                // jump back to it.
                holder.restoreState(viewState.storesCarouselViewState, viewState.activeCarouselPosition)
                viewState.apply {
                    storesCarouselViewState = null
                    activeCarouselPosition = null
                }
            }
            is CarouselViewHolder -> {
                holder.bind(item as OfferListItem.BestOffersCarouselGroup)
                // Restored only when a state is pending, then cleared for the same reason as the
                // stores carousel.
                viewState.bestCarouselViewState?.let { holder.restoreState(it) }
                viewState.bestCarouselViewState = null
            }
            is TitleViewHolder -> holder.bind(item as OfferListItem.OfferCarouselHeaderItem)
            is TitleTextViewHolder -> holder.bind(item as OfferListItem.OfferHeaderItem)
            is SubtitleViewHolder -> holder.bind(item as OfferListItem.ListedOfferHeaderItem)
            is WeeklyOfferViewHolder -> holder.bind(item as OfferListItem.WeeklyOfferItem)
            is ListedOfferViewHolder -> holder.bind(item as OfferListItem.ListedOfferItem)
            is StoresWidgetViewHolder -> holder.bind(item as OfferListItem.StoresWidgets)
            is ButtonsViewHolder -> {
            }
            is EmptyViewHolder -> {
            }
            else -> throw NotImplementedError("Unbound viewtype ${item.getViewType()}")
        }
    }
}
