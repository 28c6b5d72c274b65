/*
 * Shows deleted cart rows through ListAdapter, which diffs each submitted list with diffCallback
 * before updating the views. Every holder is created with the shared row listener. On bind it gets
 * its row and the content-label listener.
 */
package se.meldenia.scanandpay.ui.scan.cart.components.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.ui.scan.components.ProductModal

class DeletedRowAdapter(
  private val rowItemListener: RowItemListener? = null,
  private val onContentLabelsInfoClickedListener:
      ProductModal.OnContentLabelsInfoClickedListener? = null,
) : ListAdapter<Row, DeletedRowViewHolder>(diffCallback) {

  override fun onBindViewHolder(holder: DeletedRowViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item, onContentLabelsInfoClickedListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeletedRowViewHolder {
    return DeletedRowViewHolder(parent, rowItemListener)
  }

  companion object {
    /**
     * Rows are matched by id, so a changed id counts as a removal plus an insertion. A matched row
     * is rebound only when equals reports a difference.
     */
    val diffCallback =
        object : DiffUtil.ItemCallback<Row>() {
          override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean {
            return oldItem.id == newItem.id
          }

          override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean {
            return oldItem == newItem
          }
        }
  }
}
