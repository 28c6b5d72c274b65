/*
 * Shows the "my offers" list, using the view type of each item to pick a holder and layout, and
 * remembers the horizontal scroll position of each offers carousel. The list items live in the
 * inherited state; submitItems replaces them and then signals that every row changed. Scroll
 * positions are kept in a map keyed by carousel category. saveState fills this map from the
 * visible holders and returns it as a Parcelable, restoreState puts it back, and onBindViewHolder
 * applies each saved position to the next carousel bound under that category and then removes it.
 */
package se.ixvalor.coop.feature.offersnavigation.offers.myoffers

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.RecyclerViewStateHandler
import errors.IllegalViewTypeException
import app.offer.PeldaLixBase
import app.offers2.MyOffersState
import app.offers2.OfferCategory
import app.util2.inflateView
import myoffers.viewholder.BlankViewHolder
import myoffers.viewholder.CategoryHeaderViewHolder
import myoffers.viewholder.ConnectCardViewHolder
import myoffers.viewholder.EmptyStateViewHolder
import myoffers.viewholder.ExternalOffersCarouselViewHolder
import myoffers.viewholder.InfoBubbleViewHolder
import myoffers.viewholder.LoginViewHolder
import myoffers.viewholder.MyOffersViewHolder
import myoffers.viewholder.PlaceholderCarouselViewHolder
import se.ixvalor.coop.R
import se.ixvalor.data.offers.PeldaLix
import ui.adapter.StatefulAdapter

/**
 * An adapter for a list of my offers.
 */
open class MyOffersAdapter(
    context: Context,
    private val listener: Listener,
    state: MyOffersState? = null,
) : StatefulAdapter<MyOffersState, MyOffersViewHolder>(context, state ?: MyOffersState()), RecyclerViewStateHandler {

    /**
     * Local viewState.
     */
    private var viewState = BrideRoAdapterViewState()

    /**
     * Each known type id maps to one layout. Types 1 and 2 reuse BlankViewHolder with a loading
     * layout and an error layout. Types 10, 11, 20 and 21 also receive the listener so their rows
     * can report clicks.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): MyOffersViewHolder {
        return when (viewType) {
            1 -> BlankViewHolder(
                parent.inflate(
                    R.layout.item_loading
                )
            )
            2 -> BlankViewHolder(
                parent.inflate(
                    R.layout.item_error_generic
                )
            )
            10 -> LoginViewHolder(
                parent.inflate(R.layout.item_offers_not_logged_in),
                listener
            )
            11 -> ConnectCardViewHolder(
                parent.inflate(R.layout.item_offers_not_a_member),
                listener
            )
            12 -> EmptyStateViewHolder(parent.inflate(R.layout.item_my_offers_empty_state))
            20 -> InfoBubbleViewHolder(
                parent.inflate(R.layout.item_my_offers_info_bubble),
                listener
            )
            21 -> ExternalOffersCarouselViewHolder(
                parent.inflate(R.layout.item_my_offers_group),
                listener
            )
            22 -> CategoryHeaderViewHolder(
                parent.inflate(R.layout.item_my_offers_category_header)
            )
            23 -> PlaceholderCarouselViewHolder(parent.inflate(R.layout.item_offers_loading_carousel))
            else -> {
                // An item whose typeId has no case here fails as soon as its holder is created.
                throw IllegalArgumentException("Invalid viewtype $viewType")
            }
        }
    }

    /**
     * Anything that is not this adapter's own state type is ignored, and the current scroll map is
     * kept.
     */
    override fun restoreState(parcelable: Parcelable?) {
        if (parcelable is BrideRoAdapterViewState) {
            viewState = parcelable
        }
    }

    /**
     * Only carousel and category header holders take item data. The other listed holders show
     * static layouts and need no binding. Any other holder type throws.
     */
    override fun onBindViewHolder(holder: MyOffersViewHolder, position: Int) {
        val item = state.getItem(position)
        if (holder is ExternalOffersCarouselViewHolder) {
            // The item is cast to the type its holder expects. This assumes getItemViewType and
            // createHolder keep each type id paired with the matching item class.
            holder.bind(item as MyOffersGroup.MyExternalOffersCarouselGroup)
            // Retrieve and remove saved state for carousel.
            viewState.offersCarouselsViewState.remove(item.carouselId)
                ?.let { holder.restoreState(it) }
        } else if (holder is CategoryHeaderViewHolder) {
            holder.bind(item as MyOffersGroup.MyOffersCategoryHeader)
        } else if (holder !is EmptyStateViewHolder &&
            holder !is LoginViewHolder &&
            holder !is ConnectCardViewHolder &&
            holder !is InfoBubbleViewHolder &&
            holder !is PlaceholderCarouselViewHolder &&
            holder !is BlankViewHolder
        ) {
            throw IllegalViewTypeException("Unbound viewtype ${item.typeId}")
        }
    }

    /**
     * The item's typeId is used directly as the RecyclerView view type, which is the key that
     * createHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).typeId
    }

    /**
     * After the new items are set and their updates dispatched, every row from 0 to itemCount is
     * marked changed with PAYLOAD. For example, with 5 items, rows 0 through 4 are all rebound.
     */
    fun submitItems(items: List<MyOffersGroup>) {
        state.setItems(items)
        state.dispatchUpdates(context)
        state.notifyItemRangeChanged2(0, state.itemCount, PAYLOAD)
    }

    /**
     * A carousel holder that has no item, or whose item has no carouselId, is skipped. A carousel
     * without a layout manager stores null under its category.
     */
    private fun saveScrollState(holder: MyOffersViewHolder) {
        if (holder is ExternalOffersCarouselViewHolder) {
            holder.item
                ?.carouselId
                ?.let {
                    val recyclerView = holder.recyclerView
                    viewState.offersCarouselsViewState[it] = recyclerView.layoutManager?.onSaveInstanceState()
                }
        }
    }

    private fun ViewGroup.inflate(resId: Int): View {
        return inflateView(resId)
    }

    /**
     * Save viewState for all visible viewholders.
     */
    override fun saveState(viewHolders: List<RecyclerView.ViewHolder>): Parcelable {
        // Only holders passed in here are saved, so carousels scrolled off screen keep whatever
        // entry was already in the map.
        viewHolders
            .mapNotNull { it as MyOffersViewHolder? }
            .forEach { saveScrollState(it) }
        return viewState
    }

    interface Listener {
        fun onLoginClicked()
        fun onLoginRequired()
        fun onAddToShoppingList(offer: PeldaLixBase)
        fun onOfferClicked(offer: PeldaLix)
        fun openElveRia()
        fun navigateToOffer(offer: PeldaLix)
        fun onRetry()
    }

    /**
     * Holds the scroll states of carousels across instance-state saving. The equality and hash
     * checks compare only the map.
     */
    class BrideRoAdapterViewState(
        /**
         * Scroll states saved per carousel.
         */
        val offersCarouselsViewState: MutableMap<OfferCategory, Parcelable?> = mutableMapOf(),
    ) : Parcelable {

        /**
         * Writes the entry count and then each pair as a category name followed by its state. With
         * two entries this gives 2, name, state, name, state, which createFromParcel reads back in
         * the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(offersCarouselsViewState.size)
            offersCarouselsViewState.forEach { (category, parcelable) ->
                dest.writeString(category.name)
                dest.writeParcelable(parcelable, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BrideRoAdapterViewState) return false
            return offersCarouselsViewState == other.offersCarouselsViewState
        }

        override fun hashCode(): Int {
            return offersCarouselsViewState.hashCode()
        }

        override fun toString(): String {
            return "BrideRoAdapterViewState(offersCarouselsViewState=$offersCarouselsViewState)"
        }

        companion object CREATOR : Parcelable.Creator<BrideRoAdapterViewState> {
            override fun createFromParcel(parcel: Parcel): BrideRoAdapterViewState {
                val size = parcel.readInt()
                val map: MutableMap<OfferCategory, Parcelable?> = LinkedHashMap(size)
                repeat(size) {
                    // The category is rebuilt from its enum name, so a name that no longer matches
                    // any OfferCategory constant throws here.
                    val key = OfferCategory.valueOf(parcel.readString()!!)
                    val value = parcel.readParcelable<Parcelable>(BrideRoAdapterViewState::class.java.classLoader)
                    map[key] = value
                }
                return BrideRoAdapterViewState(map)
            }

            override fun newArray(size: Int): Array<BrideRoAdapterViewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * This is a plain object, so it only marks the change notification by its identity and
         * carries no data.
         */
        private val PAYLOAD = Any()
    }
}
