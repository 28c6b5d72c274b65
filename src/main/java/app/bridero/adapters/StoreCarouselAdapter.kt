/*
 * Shows a carousel of store cards, a find-store entry and a not-logged-in placeholder, and
 * forwards taps to a listener. setItems puts the list into StoreCarouselState and calls
 * dispatchUpdates. Binding and view-type lookup read the items back from the state by position.
 * View type 1 gets a StoreViewHolder that binds a StoreItem. Types 2 and 3 use EmptyViewHolder
 * with fixed layouts that need no binding, and any other type throws IllegalViewTypeException.
 */
package app.bridero.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.offers.ui.BaseViewHolder
import app.offers.ui.EmptyViewHolder
import app.offers.ui.StoreViewHolder
import app.util2.inflateView
import homefeed.StoreListItem
import se.ixvalor.coop.R
import se.ixvalor.data.mobileapi.ExternalStore
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import errors.IllegalViewTypeException

class StoreCarouselAdapter(
  context: Context,
  state: StoreCarouselState? = null
) : StatefulAdapter<StoreCarouselAdapter.StoreCarouselState, BaseViewHolder>(context, state ?: StoreCarouselState()) {

  /**
   * Null until set, and taps are silently dropped while it is null.
   */
  var listener: StoreCarouselListener? = null

  init {
    // A tap on the card view of a store holder reports the ExternalStore nested in the holder's
    // lastItem, and other holders are ignored.
    setClickListenerForId(R.id.card, object : OnItemClickListener<BaseViewHolder> {
      override fun onItemClick(holder: BaseViewHolder) {
        if (holder !is StoreViewHolder) return

        listener?.onStoreClick(holder.lastItem.store.store)
      }
    })

    // There is no holder type check here, so a find_store_btn in any item layout triggers
    // onFindStoreClick.
    setClickListenerForId(R.id.find_store_btn, object : OnItemClickListener<BaseViewHolder> {
      override fun onItemClick(holder: BaseViewHolder) {
        listener?.onFindStoreClick()
      }
    })
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = state.getItem(position)
    // Empty holders are skipped because their layouts are static, while a store holder requires
    // its item to be a StoreItem.
    when (holder) {
      is StoreViewHolder -> holder.bind(item as StoreListItem.StoreItem)
      is EmptyViewHolder -> Unit
      else -> throw IllegalViewTypeException("Unbound viewtype ${item.getViewType()}")
    }
  }

  override fun getItemViewType(position: Int) = state.getItem(position).getViewType()

  override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
    // 1: store, 2: find store, 3: not logged in
    1 -> StoreViewHolder(parent.inflateItem(R.layout.item_stores_carousel_store))
    // Types 2 and 3 share EmptyViewHolder and differ only in which layout is inflated.
    2 -> EmptyViewHolder(parent.inflateItem(R.layout.item_stores_carousel_find_store))
    3 -> EmptyViewHolder(parent.inflateItem(R.layout.item_stores_carousel_not_logged_in))
    else -> throw IllegalViewTypeException("Invalid viewtype $viewType")
  }

  /**
   * Replaces the whole list and then has the state dispatch the updates.
   */
  fun setItems(items: List<StoreListItem>) {
    state.items = items
    state.dispatchUpdates(context)
  }

  class StoreCarouselState : PayloadDiffListAdapter<StoreListItem>() {

    var items: List<StoreListItem> = emptyList()

    override fun populateItems(context: Context, output: ArrayList<StoreListItem>) {
      output.addAll(items)
    }
  }

  interface StoreCarouselListener {

    fun onStoreClick(store: ExternalStore)

    fun onFindStoreClick()
  }

  companion object {
    private fun ViewGroup.inflateItem(layoutRes: Int): View = inflateView(layoutRes)
  }

}
