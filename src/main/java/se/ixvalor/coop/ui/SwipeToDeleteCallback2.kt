/*
 * Lets rows of the listed view types be swiped left or right. While a row moves, it paints a red
 * strip with a white delete icon in the area the row has uncovered. Dragging is off: the drag
 * flags are 0 and onMove returns false. Subclasses still have to implement onSwiped. The icon,
 * colours and clear paint are created once in the constructor and reused on every draw frame.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.FloatUtils
import common.util.dpToPx
import se.ixvalor.coop.R

abstract class SwipeToDeleteCallback2(
        private val context: Context,
        private val swipeableItemTypes: List<Int>
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private val whiteColor = ContextCompat.getColor(context, R.color.white)
    /**
     * mutate() gives this drawable its own state, so tinting it white leaves other uses of
     * icon_delete unchanged. requireNotNull throws during construction if the resource cannot be
     * loaded.
     */
    private val icon: Drawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.icon_delete)).apply { mutate().setTint(whiteColor) }
    private val iconWidth: Int = icon.intrinsicWidth
    private val iconHeight: Int = icon.intrinsicHeight
    private val background = ColorDrawable()
    private val redColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.red)
    /**
     * The CLEAR transfer mode makes drawRect erase pixels to transparent instead of painting a
     * colour.
     */
    private val clearPaint: Paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }


    private fun drawClearRect(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        canvas?.drawRect(left, top, right, bottom, clearPaint)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A view type that is not in swipeableItemTypes gets 0 movement flags, so that row can be
        // neither swiped nor dragged.
        return if (swipeableItemTypes.contains(viewHolder.itemViewType)) super.getMovementFlags(recyclerView, viewHolder)
        else 0
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // A swipe counts as cancelled once the row is back at dX 0 and no finger is down. The
        // float check goes through FloatUtils.areEqual rather than ==.
        val isCanceled = FloatUtils.areEqual(dX, 0f) && !isCurrentlyActive

        if (isCanceled) {
            drawClearRect(c, itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
        } else {
            val left: Int
            val right: Int
            // A right swipe (dX > 0) uncovers the area from the left edge to left + dX; a left
            // swipe uncovers right + dX to right. For example, right 1080 and dX -300 give 780 to
            // 1080.
            if (dX > 0) {
                left = itemView.left
                right = itemView.left + dX.toInt()
            } else {
                left = itemView.right + dX.toInt()
                right = itemView.right
            }
            background.color = redColor
            background.setBounds(left, itemView.top, right, itemView.bottom)
            background.draw(c)

            // Centres the icon vertically. For a 200 px row and a 48 px icon, iconTop is top + 76.
            val iconTop = itemView.top + (itemHeight - iconHeight) / 2
            val iconBottom = iconTop + iconHeight
            val iconLeft: Int
            val iconRight: Int

            // The icon sits 24 dp in from the edge the row moved away from: the left edge on a
            // right swipe, the right edge on a left swipe.
            if (dX > 0) {
                iconLeft = left + context.resources.dpToPx(24f).toInt()
                iconRight = iconLeft + iconWidth
            } else {
                iconRight = right - context.resources.dpToPx(24f).toInt()
                iconLeft = iconRight - iconWidth
            }

            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            icon.draw(c)
        }

        // The red strip and icon are drawn before super.onChildDraw, which applies the default
        // dX/dY offset to the row itself.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Always false, so a drop target is never accepted.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
}
