/*
 * Base swipe callback for ItemTouchHelper that allows left swipes only and no dragging. While a
 * row slides, it paints a red background with a remove icon behind it. Subclasses supply what
 * happens once a row has been swiped.
 */
package se.meldenia.scanandpay.ui.scan.cart.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import se.meldenia.scanandpay.module.R

abstract class SwipeToDeleteCallback(context: Context) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {

    private val removeIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.snp_ic_swipe_remove)
    private val background: ColorDrawable = ColorDrawable()
    private val backgroundColor: Int = Color.parseColor("#ff3300")

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top

        // Draw the red delete background
        background.setColor(backgroundColor)
        // dX is negative when swiping left, so the rectangle covers the strip the row has
        // uncovered: a right edge of 1080 and dX of -120 give 960 to 1080.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(c)

        // Calculate position of delete icon
        val top = itemView.top + (itemHeight - (removeIcon?.intrinsicHeight ?: 0)) / 2
        // The icon sits 80px in from the row's right edge and is centred vertically: a 200px row
        // with a 48px icon gets top = row top + 76.
        val left = itemView.right - 80 - (removeIcon?.intrinsicWidth ?: 0)
        val right = itemView.right - 80
        val bottom = top + (removeIcon?.intrinsicHeight ?: 0)

        removeIcon?.setBounds(left, top, right, bottom)
        removeIcon?.draw(c)

        // Called last so the default implementation moves the row by dX, exposing the background
        // drawn above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
