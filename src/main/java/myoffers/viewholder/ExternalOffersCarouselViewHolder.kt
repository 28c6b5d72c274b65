/*
 * Hosts a horizontal carousel of offers inside the outer list. The nested RecyclerView, its
 * adapter and the callback bridge to the adapter listener are set up once in init. bind then wraps
 * each offer of the group as a carousel item and submits the list. restoreState reapplies a saved
 * layout-manager state to put the scroll position back.
 */
package myoffers.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.os.Parcelable
import android.view.View
import app.offer.PeldaLixBase
import app.offers2.MyOffersCarouselAdapter
import app.offers2.MyOffersCarouselItem
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersAdapter
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup
import se.ixvalor.coop.ui.NestedScrollChildRecyclerView
import se.ixvalor.coop.ui.SpacingItemDecoration
import se.ixvalor.coop.R
import se.ixvalor.data.offers.PeldaLix

internal class ExternalOffersCarouselViewHolder(itemView: View, listener: MyOffersAdapter.Listener?) : MyOffersViewHolder(itemView) {

    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)

    private val adapter = MyOffersCarouselAdapter(itemView.context)

    /**
     * Holds the last group passed to bind. Outside code can read it, but only bind sets it, and it
     * stays null until the first bind.
     */
    var item: MyOffersGroup.MyExternalOffersCarouselGroup? = null
        private set

    init {

        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
            // Lets the outer list prefetch the first four cards of this nested row as the row is
            // about to appear.
            initialPrefetchItemCount = 4
        }
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addOnItemTouchListener(NestedScrollChildRecyclerView.createTouchStopListener())
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        recyclerView.addItemDecoration(SpacingItemDecoration(itemView.context, SpacingItemDecoration.Orientation.HORIZONTAL, 8))
        recyclerView.adapter = adapter
        adapter.listener = (object : MyOffersCarouselAdapter.OfferActionListener {

            override fun onAddToShoppingList(offer: PeldaLixBase) {

                listener?.onAddToShoppingList(offer)
            }

            // The carousel's activate action is reported as onOfferClicked, while a card tap goes
            // to navigateToOffer.
            override fun onActivateOffer(offer: PeldaLix) {

                listener?.onOfferClicked(offer)
            }

            override fun onOfferClicked(offer: PeldaLix) {

                listener?.navigateToOffer(offer)
            }
        })
    }

    fun bind(item: MyOffersGroup.MyExternalOffersCarouselGroup) {

        this.item = item

        val items = item.offers.map {

            MyOffersCarouselItem.PeldaLixItem(it)
        }
        adapter.submitItems(items)
    }

    fun restoreState(externalOffersCarouselViewState: Parcelable?) {

        // A null state leaves the current scroll position unchanged.
        if (externalOffersCarouselViewState != null) {
            recyclerView.layoutManager?.onRestoreInstanceState(externalOffersCarouselViewState)
        }
    }
}
