/*
 * Shows a list of best-offer cards and forwards two kinds of tap to a listener: a tap on the whole
 * card and a tap on its add-to-shopping-list button. setItems stores the new list in
 * BestOfferState and asks it to dispatch updates. The state's populateItems copies that list back
 * out. onBindViewHolder and getItemViewType then read items from the state by position. Only view
 * type 1 is supported, so any other type throws IllegalViewTypeException when holders are created
 * or bound.
 */
package app.bridero.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.offer.PeldaLixBase
import app.offers.ui.BaseViewHolder
import app.offers.ui.OfferItemViewHolder
import app.util2.inflateView
import homefeed.BestOfferListItem
import se.ixvalor.coop.R
import se.ixvalor.data.offers.DkeOffer
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import errors.IllegalViewTypeException

class BestOfferAdapter(
  context: Context,
  state: BestOfferState? = null
) : StatefulAdapter<BestOfferAdapter.BestOfferState, BaseViewHolder>(context, state ?: BestOfferState()) {

  /**
   * Stays null until a caller sets it, and the safe calls below drop taps while it is null.
   */
  var listener: BestOfferListener? = null

  init {
    setRootClickListener(object : OnItemClickListener<BaseViewHolder> {
      override fun onItemClick(holder: BaseViewHolder) {
        // Taps on holders that are not offer cards are ignored, and the offer is read from the
        // holder's lastItem.
        if (holder !is OfferItemViewHolder) return

        listener?.onOfferClick(holder.lastItem.offer)
      }

    })

    setClickListenerForId(R.id.add_to_shopping_list_btn, object : OnItemClickListener<BaseViewHolder> {
      override fun onItemClick(holder: BaseViewHolder) {
        if (holder !is OfferItemViewHolder) return

        listener?.onAddToShoppingList(holder.lastItem.offer)
      }

    })
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = state.getItem(position)
    // The cast requires every item bound to an offer holder to be a DkeBestOfferItem.
    when (holder) {
      is OfferItemViewHolder -> holder.bind(item as BestOfferListItem.DkeBestOfferItem)
      else -> throw IllegalViewTypeException("Unbound viewtype ${item.getViewType()}")
    }
  }

  override fun getItemViewType(position: Int) = state.getItem(position).getViewType()

  /**
   * Since only type 1 is accepted, every item must report view type 1.
   */
  override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
    // 1: best offer card
    1 -> OfferItemViewHolder(parent.inflateItem(R.layout.item_stores_best_offer_card))
    else -> throw IllegalViewTypeException("Invalid viewtype $viewType")
  }

  /**
   * Replaces the whole list and then has the state dispatch the change using this adapter's
   * context.
   */
  fun setItems(items: List<BestOfferListItem>) {
    state.items = items
    state.dispatchUpdates(context)
  }

  class BestOfferState : PayloadDiffListAdapter<BestOfferListItem>() {

    var items: List<BestOfferListItem> = emptyList()

    /**
     * Copies the current items into the supplied output list unchanged and in order.
     */
    override fun populateItems(context: Context, output: ArrayList<BestOfferListItem>) {
      output.addAll(items)
    }
  }

  interface BestOfferListener {

    fun onOfferClick(offer: DkeOffer)

    fun onAddToShoppingList(offer: PeldaLixBase)
  }

  companion object {
    /**
     * A private shorthand so holders inflate their layouts through the shared inflateView helper.
     */
    private fun ViewGroup.inflateItem(layoutRes: Int): View = inflateView(layoutRes)
  }
}
