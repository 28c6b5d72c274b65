/*
 * Adds a bottom gap after an item whose view type is listed in viewTypes, but only when the
 * following item has another type or no item follows; all other items keep the offsets
 * RecyclerView passes in.
 */
package app.checkout3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx

class SpacingItemDecoration(
    context: Context,
    spaceInDp: Int = 16
) : RecyclerView.ItemDecoration() {

    /**
     * The pixel size comes from dpToPx, is computed once per decoration and is truncated by toInt.
     */
    private val spacing = context.resources.dpToPx(spaceInDp.toFloat()).toInt()

    companion object {
        // View types that get spacing below them when the next item is of another type
        private val viewTypes = listOf(20)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        if (adapter.itemCount == 0) return // if adapter is empty, do nothing

        val itemPosition = parent.getChildAdapterPosition(view)
        val itemViewType = parent.getChildViewHolder(view).itemViewType
        // The last item has no next type, and null is not in the list, so it gets the gap too;
        // with types [20, 20, 5] only position 1 gets spacing.
        val nextItemViewType = if (itemPosition + 1 < adapter.itemCount) {
            adapter.getItemViewType(itemPosition + 1)
        } else {
            null
        }

        if (itemViewType in viewTypes && nextItemViewType !in viewTypes) {
            outRect.top = 0
            outRect.bottom = spacing
        }
    }
}
