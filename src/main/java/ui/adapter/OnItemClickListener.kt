package ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Generic click listener for the purposes of a [BaseRecyclerAdapter].
 */
fun interface OnItemClickListener<in VH : RecyclerView.ViewHolder> {

  /**
   * Called when an item in the container is clicked, for the given [holder].
   */
  fun onItemClick(holder: VH)

}
