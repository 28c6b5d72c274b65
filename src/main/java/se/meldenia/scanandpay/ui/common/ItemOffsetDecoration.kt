/*
 * Pads every RecyclerView item by the same offset on all four sides.
 */
package se.meldenia.scanandpay.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(private val mItemOffset: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Neighbours both add this offset: an offset of 8 leaves 16 between items and 8 at the
        // edges.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset)
    }

}
