/*
 * Shows a points product history list. Each HistoryItem's viewType picks a holder: a static layout
 * for loading, empty and error rows, a month header, or a Compose transaction row or load-more
 * button. submitItems stores the list in the HistoryItems state and dispatches updates, and
 * binding reads items back from that state by position.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.pointhistory.compose.LoadMoreButton
import app.pointhistory.compose.PointTransaction
import app.ixradex.capitalizeFirst
import app.theme.CoopTheme
import app.util2.inflateView
import java.time.format.DateTimeFormatter
import se.ixvalor.coop.R
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

class MyPointsProductHistoryAdapter(
  context: Context,
  state: MyPointsProductHistoryAdapter.HistoryItems? = null
) : StatefulAdapter<MyPointsProductHistoryAdapter.HistoryItems, MyPointsProductHistoryAdapter.ItemViewHolder>(
  context,
  state ?: MyPointsProductHistoryAdapter.HistoryItems()
) {
  interface Listener {
    fun onLoadMoreClick()
    fun onTransactionClick(transaction: RalveVioTransactionData)
  }

  var listener: Listener? = null

  inner class DateHeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
    private val dateText: TextView = itemView.findViewById(R.id.year_month)

    /**
     * Gives the full month name, then the four-digit year, in the default locale; item.date must
     * carry month and year fields or format throws.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    fun bind(item: HistoryItem.DateHeader) {
      dateText.text = dateTimeFormatter.format(item.date).capitalizeFirst()
    }
  }

  class PlainViewHolder(itemView: View) : ItemViewHolder(itemView)

  /**
   * Each holder owns one ComposeView, and setContent on rebind replaces the earlier composition,
   * so a recycled holder shows only its newest item.
   */
  inner class PointTransactionComposableViewHolder(
    parent: ViewGroup,
    private val composeView: ComposeView = ComposeView(parent.context)
  ) : ItemViewHolder(composeView) {

    /**
     * The click lambda reads listener when tapped, not when bound, so a listener attached later
     * still gets the transaction.
     */
    fun bind(item: HistoryItem.PointTransaction) {
      // Without a redemption detail, every argument passed below is null.
      val details = item.transaction.redemptionTransactionDetail
      composeView.setContent {
        CoopTheme {
          PointTransaction(
            imageUrl = details?.imageUrl,
            transactionTitle = details?.offerBrand,
            transactionSubHeading = details?.offerHeadingLong,
            expirationDate = details?.userOfferValidity,
            onItemClickListener = {
              listener?.onTransactionClick(item.transaction)
            }
          )
        }
      }
    }
  }

  inner class LoadMoreButtonComposableViewHolder(
    parent: ViewGroup,
    private val composeView: ComposeView = ComposeView(parent.context)
  ) : ItemViewHolder(composeView) {

    fun bind(item: HistoryItem.LoadMoreButton) {
      composeView.setContent {
        CoopTheme {
          LoadMoreButton(item) {
            listener?.onLoadMoreClick()
          }
        }
      }
    }
  }


  /**
   * The casts rely on createHolder having built this holder from the same position's viewType, so
   * an item of another class throws ClassCastException. Plain holders show fixed layouts and need
   * no binding.
   */
  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = state.getItem(position)
    when (holder) {
      is PointTransactionComposableViewHolder ->
        holder.bind(item as HistoryItem.PointTransaction)
      is DateHeaderViewHolder ->
        holder.bind(item as HistoryItem.DateHeader)
      is LoadMoreButtonComposableViewHolder ->
        holder.bind(item as HistoryItem.LoadMoreButton)
      is PlainViewHolder -> Unit
      else -> throw kotlin.NotImplementedError("Unbound viewholder ${holder.itemViewType}")
    }
  }


  /**
   * rows is replaced whole before dispatchUpdates runs, and populateItems copies rows as they
   * stand when it is called.
   */
  fun submitItems(list: List<HistoryItem>) {
    state.rows = list
    state.dispatchUpdates(context)
  }

  override fun getItemViewType(position: Int): Int =
    state.getItem(position).viewType

  // View types match the values reported by HistoryItem.viewType
  override fun createHolder(parent: ViewGroup, viewType: Int) =

    when (viewType) {
      // Codes 0 to 3 and 21 share PlainViewHolder, only 10, 20 and 30 get holders with bind
      // methods, and any other code throws.
      0 -> PlainViewHolder(parent.inflate(R.layout.item_loading))
      1 -> PlainViewHolder(parent.inflate(R.layout.item_loading_compact))
      2 -> PlainViewHolder(parent.inflate(R.layout.item_my_points_overivew_empty))
      3 -> PlainViewHolder(parent.inflate(R.layout.item_error_generic))
      10 -> DateHeaderViewHolder(parent.inflate(R.layout.item_points_product_history_date_header))
      20 -> PointTransactionComposableViewHolder(parent)
      30 -> LoadMoreButtonComposableViewHolder(parent)
      21 -> PlainViewHolder(parent.inflate(R.layout.item_points_product_history_month_empty))
      else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

  private fun ViewGroup.inflate(layout: Int) = inflateView(layout)

  abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  class HistoryItems : PayloadDiffListAdapter<HistoryItem>() {
    var rows: List<HistoryItem> = emptyList()

    // Copies every stored row in order; an empty rows list leaves output unchanged.
    override fun populateItems(context: Context, output: ArrayList<HistoryItem>) {
      output.addAll(rows)
    }
  }
}
