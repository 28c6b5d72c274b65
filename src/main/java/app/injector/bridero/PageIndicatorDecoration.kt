package app.injector.bridero

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx
import se.ixvalor.common.R

/**
 * An [RecyclerView.ItemDecoration] that draws a page indicator at the bottom of the recycler view.
 */
class PageIndicatorDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {
    private val activeColor = ContextCompat.getColor(context, R.color.base_light)
    private val inactiveColor = ContextCompat.getColor(context, R.color.gray_light2)
    private var lastPosition: Int? = null

    //Margin between the bottom edge of the RecyclerView and the bottom edge of the indicator.
    private val bottomMargin = context.resources.dpToPx(16f)

    // Diameter of each dot
    private val dotSize = context.resources.dpToPx(6f)

    // Maximum distance between neighbor dots
    private val maxDotSpacing = context.resources.dpToPx(10f)

    // Horizontal padding added to left and right boundaries
    private val horizontalPadding = context.resources.dpToPx(16f)

    // Paint used for all dots
    private val dotPaint = Paint()

    private val interpolator = AccelerateDecelerateInterpolator()

    init {
        dotPaint.strokeWidth = dotSize
        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
    }

    /**
     * Draw the active dot
     *
     * @param spacingBetweenDots The distance between dots.
     * @param itemPosition       The position of the active dot.
     * @param offset             Offset for animation.
     */
    private fun drawActiveDot(
        c: Canvas,
        x: Float,
        y: Float,
        spacingBetweenDots: Float,
        itemPosition: Int,
        offset: Float
    ) {
        // Draw the active position
        dotPaint.color = activeColor
        // One step is a dot diameter plus a gap, e.g. 6 dp + 10 dp = 16 dp between dot centres.
        val singleStep = dotSize + spacingBetweenDots
        if (offset == 0f) {
            //No offset
            c.drawCircle(
                x + singleStep * itemPosition, y, dotSize / 2f, dotPaint
            )
        } else {
            // Draw the position plus a factor of the offset for animation.
            c.drawCircle(
                x + singleStep * itemPosition + (dotSize * offset + spacingBetweenDots * offset),
                y,
                dotSize / 2f,
                dotPaint
            )
        }
    }

    private fun drawInactiveDots(
        c: Canvas,
        x: Float,
        y: Float,
        spacingBetweenDots: Float,
        itemCount: Int
    ) {
        // Draw all positions except active one
        dotPaint.color = inactiveColor
        val singleStep = dotSize + spacingBetweenDots
        var currentX = x
        for (i in 0 until itemCount) {
            c.drawCircle(currentX, y, dotSize / 2f, dotPaint)
            currentX += singleStep
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return

        val itemCount = adapter.itemCount
        //Set a bottom padding to the RecyclerView elements, to prevent overlapping with the indicator
        outRect.bottom = bottomMargin.toInt()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter ?: return

        val itemCount = adapter.itemCount
        // center horizontally, calculate width and subtract half from center
        // Don't show any Indication when there is only one item on Recyclerview
        if (itemCount <= 1) return
        // place padding to both the left and right
        val numberOfPaddings = 1.coerceAtLeast((itemCount + 1).coerceAtLeast(0))
        val dotsWidth = dotSize * itemCount
        val availableSpace = dotsWidth + horizontalPadding * 2
        // Free width is shared among itemCount + 1 gaps (one before each dot and one after the
        // last); it is never negative, so spacing drops to zero on narrow views instead of
        // overlapping.
        val remainingSpace = 0f.coerceAtLeast(parent.width - availableSpace) / numberOfPaddings
        // Spacing is capped at maxDotSpacing, so wide views keep dots grouped in the centre.
        val spacingBetweenDots = maxDotSpacing.coerceAtMost(remainingSpace)
        // Total length of the dots and the gaps around them
        val fullLength = dotsWidth + (spacingBetweenDots * (itemCount + 1))
        // Offset drawing to align in center
        val startX = (parent.width - fullLength) / 2f + spacingBetweenDots
        val startY = parent.height - bottomMargin

        // Draw inactive dots
        drawInactiveDots(c, startX, startY, spacingBetweenDots, itemCount)

        // Active dot tracking needs a LinearLayoutManager; with any other manager only the
        // inactive dots are drawn.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // The first visible item is taken as active, so the dot slides toward the next page as
        // the active one scrolls off to the left.
        var activePosition = layoutManager.findFirstVisibleItemPosition()
        // Keep the last known position when no item is visible
        if (activePosition != RecyclerView.NO_POSITION) {
            lastPosition = activePosition
        }
        // Nothing is drawn for the active dot until some position has been seen at least once.
        activePosition = lastPosition ?: return
        // Returns when the remembered position has no laid-out view, leaving only the inactive
        // dots drawn.
        val activeChild = layoutManager.findViewByPosition(activePosition) ?: return

        val left = activeChild.left
        val width = activeChild.width
        // Fraction of the active child scrolled off to the left, e.g. left = -150 with width 300
        // gives 0.5; the interpolator then eases it before the dot is shifted that far toward the
        // next slot.
        val offset = -left / width.toFloat()
        drawActiveDot(
            c,
            startX,
            startY,
            spacingBetweenDots,
            activePosition,
            interpolator.getInterpolation(offset)
        )
    }
}
