/*
 * RecyclerView adapter for a carousel of offers. A CarouselState holds the current item list:
 * submitItems stores a new list and dispatches updates, getItemViewType reads each item's
 * viewType, and createHolder turns that number into a card or placeholder holder. Click listeners
 * set in init send card clicks to the optional OfferActionListener.
 */
package app.offers2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.offer.PeldaLixBase
import myoffers.viewholder.OfferViewHolder as OfferCardViewHolder
import app.util2.inflateView
import se.ixvalor.coop.R
import se.ixvalor.data.offers.PeldaLix
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * When no saved state is passed, the adapter starts with a new empty CarouselState.
 */
class MyOffersCarouselAdapter(
    context: Context,
    state: CarouselState? = null
) : StatefulAdapter<MyOffersCarouselAdapter.CarouselState, MyOffersCarouselAdapter.OfferViewHolder>(
    context, state ?: CarouselState()
) {
    interface OfferActionListener {
        fun onOfferClicked(offer: PeldaLix)
        fun onActivateOffer(offer: PeldaLix)
        fun onAddToShoppingList(content: PeldaLixBase)
    }

    /**
     * While this is null, clicks are dropped without any error.
     */
    var listener: OfferActionListener? = null

    init {
        setRootClickListener(object : OnItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClick(holder: RecyclerView.ViewHolder) {
                // The offer comes from the holder's lastItem rather than from an adapter position,
                // and placeholder holders are ignored.
                if (holder is OfferCardViewHolder) listener?.onOfferClicked(holder.lastItem.offer)
            }
        })
        setClickListenerForId(R.id.activate_btn, object : OnItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClick(holder: RecyclerView.ViewHolder) {
                if (holder is OfferCardViewHolder) listener?.onActivateOffer(holder.lastItem.offer)
            }
        })
        setClickListenerForId(R.id.add_to_shopping_list_btn, object : OnItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClick(holder: RecyclerView.ViewHolder) {
                if (holder is OfferCardViewHolder) {
                    // Offers without content are skipped, so the listener never gets a null
                    // PeldaLixBase.
                    val content = holder.lastItem.offer.content ?: return
                    listener?.onAddToShoppingList(content)
                }
            }
        })
    }

    abstract class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PlaceholderViewHolder(itemView: View) : OfferViewHolder(itemView)

    /**
     * Keeps its own list; setItems alone does not refresh the view, and populateItems copies the
     * list into output only when updates are dispatched.
     */
    class CarouselState : PayloadDiffListAdapter<MyOffersCarouselItem>() {
        private var items: List<MyOffersCarouselItem> = emptyList()

        fun setItems(items: List<MyOffersCarouselItem>) {
            this.items = items
        }

        override fun populateItems(
            context: Context,
            output: ArrayList<MyOffersCarouselItem>
        ) {
            output.addAll(items)
        }
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        // The cast below relies on createHolder pairing VIEW_TYPE_ITEM with OfferCardViewHolder,
        // so only PeldaLixItem reaches that branch.
        val item = state.getItem(position)
        when (holder) {
            is OfferCardViewHolder -> holder.bind(item as MyOffersCarouselItem.PeldaLixItem)
            is PlaceholderViewHolder -> {}
            else -> throw NotImplementedError("Unbound viewtype " + item.viewType)
        }
    }

    /**
     * setItems must run before dispatchUpdates, or the dispatch would still see the old list.
     */
    fun submitItems(items: List<MyOffersCarouselItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    /**
     * For example, a LoadingOffersItem yields 2, which createHolder maps to a
     * PlaceholderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    /**
     * Any viewType other than 1 or 2 throws NotImplementedError.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return when (viewType) {
            MyOffersCarouselItem.VIEW_TYPE_ITEM -> OfferCardViewHolder(inflateItem(parent, R.layout.item_my_offers_card))
            MyOffersCarouselItem.VIEW_TYPE_PLACEHOLDER -> PlaceholderViewHolder(inflateItem(parent, R.layout.item_my_offers_placeholder))
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    private fun inflateItem(group: ViewGroup, layoutId: Int): View =
        group.inflateView(layoutId)

}
