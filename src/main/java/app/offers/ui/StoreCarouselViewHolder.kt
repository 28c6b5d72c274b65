/*
 * Shows a horizontal, page-snapping carousel of stores inside an outer list row and passes its
 * events to a BrideRoAdapter.Listener. The constructor sets up the layout manager, decorations and
 * listeners once. bind then fills StoreCarouselAdapter with one card per store plus a trailing
 * empty card. When scrolling stops, and when restoreState jumps to a saved position, the first
 * fully visible item's view type and store go to onStoreFavoriteToggled. Those positions resolve
 * only against items that bind has already set.
 */
package app.offers.ui

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.injector.bridero.CenterScaleDecoration
import app.injector.bridero.PageIndicatorDecoration
import app.bridero.adapters.BrideRoAdapter
import app.bridero.adapters.StoreCarouselAdapter
import app.bridero.adapters.ViewHolderRecycleListener
import common.util.dpToPx
import homefeed.OfferListItem
import homefeed.StoreListItem
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.offersnavigation.offers.bridero.StoreCarouselLinearLayoutManager
import se.ixvalor.coop.ui.NestedScrollChildRecyclerView
import se.ixvalor.data.mobileapi.ExternalStore

class StoreCarouselViewHolder(
    itemView: View,
    stateListener: ViewHolderRecycleListener,
    private val listener: BrideRoAdapter.Listener
) : BaseViewHolder(itemView) {

    val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

    private val adapter = StoreCarouselAdapter(itemView.context)

    init {
        val layoutManager = StoreCarouselLinearLayoutManager(itemView.context)
        // Lets the nested list prefetch up to four cards when the outer list prefetches this row.
        layoutManager.initialPrefetchItemCount = 4
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addOnItemTouchListener(NestedScrollChildRecyclerView.createTouchStopListener())
        recyclerView.addItemDecoration(PageIndicatorDecoration(itemView.context))
        recyclerView.addItemDecoration(CenterScaleDecoration(itemView.context))

        // Snaps scrolling so that one card settles centred, which gives page-like movement.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        adapter.listener = (object : StoreCarouselAdapter.StoreCarouselListener {
            override fun onStoreClick(store: ExternalStore) {
                listener.onStoreSelected(store)
            }

            override fun onFindStoreClick() {
                listener.onViewAllClick()
            }
        })

        // Detaching from the window hands this holder to onItemRecycled; attaching does nothing.
        itemView.addOnAttachStateChangeListener(CarouselAttachListener(stateListener, this))

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Report the visible store once the carousel has come to rest
                getFirstVisiblePosition()
                    ?.takeIf { newState == 0 }
                    ?.let {
                        // Once the state is 0 (SCROLL_STATE_IDLE) and a card at, say, position 2
                        // is fully visible, this reports getRowIdAt(2) and getStoreAt(2). Other
                        // scroll states, or no fully visible card, report nothing.
                        listener.onStoreFavoriteToggled(getRowIdAt(it), getStoreAt(it))
                    }
            }
        })
    }

    internal class CarouselAttachListener(
        private val stateListener: ViewHolderRecycleListener,
        private val holder: StoreCarouselViewHolder
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // nothing
        }

        override fun onViewDetachedFromWindow(v: View) {
            stateListener.onItemRecycled(holder)
        }
    }

    fun bind(item: OfferListItem.StoresCarouselGroup) {
        val items = mutableListOf<StoreListItem>()
        val widthPx = itemView.context.resources.displayMetrics.widthPixels
        // With a 1080 px wide screen and 56 dp converting to 168 px, ordinary cards get 912 px.
        val defaultPagerWidth = widthPx - itemView.context.resources.dpToPx(56f).toInt()
        val leadingPagerWidth = widthPx - itemView.context.resources.dpToPx(60f).toInt()
        // The first card uses a slightly narrower page width than the others
        val storeItems = item.stores.mapIndexed { index, store ->
            StoreListItem.StoreItem(
                store,
                if (index == 0) {
                    leadingPagerWidth
                } else {
                    defaultPagerWidth
                }
            )
        }
        items.addAll(storeItems)
        // The empty card is always appended, so even an empty store list yields one item, and
        // getStoreAt returns null for the last position.
        items.add(StoreListItem.EmptyStoreItem)
        adapter.setItems(items)
        // The list is never empty here. With no stores, the first item is the empty card and the
        // reported name is empty via orEmpty.
        items.firstOrNull()?.let { storeListItem ->
            val storeName =
                (storeListItem as? StoreListItem.StoreItem)?.store?.store?.storeName.orEmpty()
            listener.onMessageShown(storeName)
        }
    }

    fun getFirstVisiblePosition(): Int? {
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        return manager?.findFirstCompletelyVisibleItemPosition()?.let {
            // NO_POSITION, for example when no card is completely on screen, becomes null.
            if (it == RecyclerView.NO_POSITION) {
                null
            } else {
                it
            }
        }
    }

    fun restoreState(storeCarouselState: Parcelable?, carouselPosition: Int?) {
        storeCarouselState?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) }
        // A null or negative position skips both the scroll and the listener call.
        carouselPosition
            ?.takeIf { it >= 0 }
            ?.let {
                recyclerView.scrollToPosition(it)
                listener.onStoreFavoriteToggled(getRowIdAt(it), getStoreAt(it))
            }

    }

    /**
     * Out-of-range positions and the empty card both yield null. For example, with three stores,
     * position 3 is the empty card and position 4 is out of range.
     */
    fun getStoreAt(position: Int) =
        if (position <= adapter.state.itemCount - 1) {
            ((adapter.state as StoreCarouselAdapter.StoreCarouselState).getItem(position) as? StoreListItem.StoreItem)?.store?.store
        } else {
            null
        }

    /**
     * Returns the item's view type as the row id, or -1 past the last item.
     */
    fun getRowIdAt(position: Int) =
        if (position <= adapter.state.itemCount - 1) {
            adapter.state.getItem(position).getViewType()
        } else {
            -1
        }
}
