/*
 * Lists the active cart rows with ListAdapter. Each holder gets the row, the editing flag, an
 * optional offer-badge storage reference and the content-label listener. Changing editing or the
 * badge reference calls notifyDataSetChanged, which rebinds every row. Neither value belongs to
 * Row, so diffing alone would not pick up the change.
 */
package se.meldenia.scanandpay.ui.scan.cart.components.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.firebase.storage.StorageReference
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.ui.scan.components.ProductModal

class RowAdapter(
  private val rowItemListener: RowItemListener? = null,
  private val onContentLabelsInfoClickedListener:
      ProductModal.OnContentLabelsInfoClickedListener? = null,
) : ListAdapter<Row, RowViewHolder>(diffCallback) {

  override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item, editing, offerBadgeStorageReference, onContentLabelsInfoClickedListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
    return RowViewHolder(parent, rowItemListener)
  }

  /**
   * Any assignment triggers a full rebind, even when the value is unchanged.
   */
  var editing: Boolean = false
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  private var offerBadgeStorageReference: StorageReference? = null

  /**
   * A null reference is stored and passed on to the holders like any other value.
   */
  fun setOfferBadgeImageRef(offerBadgeStorageReference: StorageReference?) {
    this.offerBadgeStorageReference = offerBadgeStorageReference
    notifyDataSetChanged()
  }

  companion object {
    val diffCallback =
        object : DiffUtil.ItemCallback<Row>() {
          // Same rule as the deleted list: identity by id, content by equals.
          override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean {
            return oldItem.id == newItem.id
          }

          override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean {
            return oldItem == newItem
          }
        }
  }
}
