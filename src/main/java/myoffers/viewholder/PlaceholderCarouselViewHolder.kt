/*
 * A carousel row that shows three loading cards. Everything happens in init and the holder has no
 * bind, so every instance shows the same fixed content.
 */
package myoffers.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.offers2.MyOffersCarouselAdapter
import app.offers2.MyOffersCarouselItem
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SpacingItemDecoration

internal class PlaceholderCarouselViewHolder(itemView: View) : MyOffersViewHolder(itemView) {

    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

    private val adapter = MyOffersCarouselAdapter(itemView.context)

    init {

        // Uses the same horizontal setup as the offers carousel, but without the touch-stop
        // listener or the prefetch count.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        recyclerView.addItemDecoration(SpacingItemDecoration(itemView.context, SpacingItemDecoration.Orientation.HORIZONTAL, 8))
        recyclerView.adapter = adapter

        val items = arrayListOf<MyOffersCarouselItem>()
        // The loading items carry distinct indices 0, 1 and 2.
        items.add(MyOffersCarouselItem.LoadingOffersItem(0))
        items.add(MyOffersCarouselItem.LoadingOffersItem(1))
        items.add(MyOffersCarouselItem.LoadingOffersItem(2))

        // Submitted once; nothing later changes this list.
        adapter.submitItems(items)
    }
}
