package ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Generic long click listener for the purposes of a [BaseRecyclerAdapter].
 */
interface OnItemLongClickListener<in VH : RecyclerView.ViewHolder> {

  /**
   * Called when an item in the container is long clicked. If `true` is returned, the long click
   * is consumed.
   */
  fun onItemLongClick(holder: VH): Boolean

}
