/*
 * Spaces RecyclerView items along one axis by giving each inner edge half of a dp-based spacing.
 * Two neighbours together end up one full spacing apart. The first item's leading edge and the
 * last item's trailing edge get no spacing.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx

class SpacingItemDecoration(context: Context, private val orientation: Orientation, spaceInDp: Int) : RecyclerView.ItemDecoration() {

    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Converted once, at construction. For example, 16 dp at density 2 gives 32 px, so each inner
     * side gets 16 px. Odd pixel values lose one to integer division: 5 px gives 2 per side, 4
     * between items.
     */
    private val spacing: Int = context.resources.dpToPx(spaceInDp.toFloat()).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        // With no adapter or an empty one, outRect is left as it is.
        if (adapter.itemCount == 0) return

        val position = parent.getChildAdapterPosition(view)
        val isFirstPosition = position == 0
        // "Last" is judged against state.itemCount, not adapter.itemCount. A view with NO_POSITION
        // (-1) counts as neither first nor last, so it gets both half-spacings.
        val isLastPosition = position == state.itemCount - 1

        when (orientation) {
            Orientation.VERTICAL -> {
                if (!isFirstPosition) outRect.top = spacing / 2
                if (!isLastPosition) outRect.bottom = spacing / 2
            }
            Orientation.HORIZONTAL -> {
                if (!isFirstPosition) outRect.left = spacing / 2
                if (!isLastPosition) outRect.right = spacing / 2
            }
        }
    }
}
