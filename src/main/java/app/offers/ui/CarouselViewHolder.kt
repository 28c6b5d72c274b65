/*
 * Shows a horizontal list of best offers nested inside a parent list row. bind wraps each DkeOffer
 * as a DkeBestOfferItem for BestOfferAdapter, and clicks from that adapter go on to the row's
 * BrideRoAdapter.Listener. When the row leaves the window it passes itself to the
 * ViewHolderRecycleListener, and restoreState later feeds a saved Parcelable back into the inner
 * layout manager.
 */
package app.offers.ui

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.bridero.adapters.BestOfferAdapter
import app.bridero.adapters.BrideRoAdapter
import app.bridero.adapters.ViewHolderRecycleListener
import app.offer.PeldaLixBase
import homefeed.BestOfferListItem
import homefeed.OfferListItem
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.NestedScrollChildRecyclerView
import se.ixvalor.coop.ui.SpacingItemDecoration
import se.ixvalor.data.offers.DkeOffer

class CarouselViewHolder(
    itemView: View,
    stateListener: ViewHolderRecycleListener,
    listener: BrideRoAdapter.Listener
) : BaseViewHolder(itemView) {

  val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
  private val adapter = BestOfferAdapter(itemView.context)

  init {
    // The layout is horizontal and not reversed. A prefetch count of 4 sets how many inner items
    // are prefetched while the parent RecyclerView prefetches this row.
    recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
      initialPrefetchItemCount = 4
    }
    // Nested scrolling is off, so this list does not dispatch nested scroll events to the parent.
    // Change animations are turned off only when the animator is a SimpleItemAnimator, so an
    // updated card redraws without a cross-fade.
    recyclerView.isNestedScrollingEnabled = false
    recyclerView.addOnItemTouchListener(NestedScrollChildRecyclerView.createTouchStopListener())
    (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    recyclerView.addItemDecoration(
        SpacingItemDecoration(itemView.context, SpacingItemDecoration.Orientation.HORIZONTAL, 8)
    )
    recyclerView.adapter = adapter

    // The callbacks are forwarded under other names: onAddToShoppingList reaches
    // listener.onOfferClick with the PeldaLixBase, and a DkeOffer tap reaches
    // listener.onDkeOfferClick.
    adapter.listener = (object : BestOfferAdapter.BestOfferListener {
      override fun onAddToShoppingList(offer: PeldaLixBase) {
        listener.onOfferClick(offer)
      }

      override fun onOfferClick(offer: DkeOffer) {
        listener.onDkeOfferClick(offer)
      }
    })

    itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
      }

      // Only detachment is handled. The listener receives the holder itself and can reach its
      // public recyclerView field.
      override fun onViewDetachedFromWindow(v: View) {
        stateListener.onItemRecycled(this@CarouselViewHolder)
      }
    })

  }

  /**
   * Replaces the adapter's items on every bind but leaves the inner scroll position alone;
   * restoreState sets that.
   */
  fun bind(item: OfferListItem.BestOffersCarouselGroup) {
    adapter.setItems(item.offers.map { BestOfferListItem.DkeBestOfferItem(it) })
  }

  /**
   * Does nothing if the inner list has no layout manager. LinearLayoutManager ignores a Parcelable
   * that is not its own saved state.
   */
  fun restoreState(bestCarouselAdapterViewState: Parcelable) {
    recyclerView.layoutManager?.onRestoreInstanceState(bestCarouselAdapterViewState)
  }
}
