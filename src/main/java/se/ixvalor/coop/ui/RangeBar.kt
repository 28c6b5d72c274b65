/*
 * Draws a horizontal two-thumb slider on a 0–100 scale and lets the user drag either thumb.
 * onMeasure takes the thumb drawable's height unless the height is exact. onDraw maps min and max
 * to x positions across the padded width and draws a gray track, a green span between them and a
 * thumb at each end. onTouchEvent turns the touch x into a progress value and picks a thumb on
 * ACTION_DOWN. On ACTION_MOVE it moves that thumb, keeping min and max at least minGap apart.
 * pressedThumb and dragOffset carry the drag from down to up.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import se.ixvalor.common.R.color
import se.ixvalor.coop.R.drawable
import common.util.dpToPx

class RangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var min: Int = 0
    private var max = 100
    private val range = 100
    /**
     * Smallest distance in progress units kept between the thumbs while dragging; the setters
     * clamp min to 0..90 and max to 10..100 but do not compare the two.
     */
    private val minGap = 10

    private val activeColor = ContextCompat.getColor(context, color.green)
    private val inactiveColor = ContextCompat.getColor(context, color.gray_light2)
    private val paint: Paint
    private val thumbDrawable: Drawable = requireNotNull(
        ContextCompat.getDrawable(
            context, drawable.selector_dot
        )
    )
    private val lineWidth: Float = context.resources.dpToPx(5f)
    /**
     * Hit-test radius around each thumb centre on ACTION_DOWN, set on its own rather than taken
     * from the drawable's size.
     */
    private val thumbRadius: Float = context.resources.dpToPx(30f)

    private var pressedThumb: Thumb? = null
    /**
     * Progress distance between the finger and the grabbed thumb, so the thumb keeps its position
     * under the finger: min 20 grabbed at progress 23 gives offset 3, and a move to 40 then sets
     * min to 37.
     */
    private var dragOffset: Int = 0

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Compares squared distances, so no square root is needed; a touch exactly on the radius
     * counts as outside.
     */
    private fun isTouchWithinRadius(event: MotionEvent, cx: Int, cy: Int, radius: Int): Boolean {
        val dx = (event.x - cx)
        val dy = (event.y - cy)
        return dx*dx + dy*dy < radius*radius
    }

    /**
     * AT_MOST and UNSPECIFIED both fall back to the thumb's intrinsic height, even when that
     * exceeds an AT_MOST limit.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        var result: Int
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            result = thumbDrawable.intrinsicHeight
        }
        return result
    }

    fun setMin(value: Int) {
        min = value.coerceIn(0, range - minGap)
        invalidate()
    }

    fun setMax(value: Int) {
        max = value.coerceIn(minGap, range)
        invalidate()
    }

    fun getMin() = min

    fun getMax() = max

    internal fun getListener(): OnRangeChangeListener? = null

    interface OnRangeChangeListener

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        val barWidth = width - paddingLeft - paddingRight

        // Draw background track
        paint.strokeWidth = lineWidth
        paint.color = inactiveColor
        canvas.drawLine(paddingLeft.toFloat(), centerY, paddingLeft + barWidth.toFloat(), centerY, paint)

        // Draw highlighted range
        paint.color = activeColor
        // Example: barWidth 200 and min 25 put x1 50 px right of paddingLeft.
        val x1 = paddingLeft + barWidth * (min / range.toFloat())
        val x2 = paddingLeft + barWidth * (max / range.toFloat())
        canvas.drawLine(x1, centerY, x2, centerY, paint)

        // Draw thumbs
        val top = centerY-(thumbDrawable.intrinsicHeight/2f)
        val bottom = top+thumbDrawable.intrinsicHeight
        // The one drawable is re-bounded for each thumb, so each draw must directly follow its own
        // setBounds.
        thumbDrawable.setBounds(x1.toInt()-(thumbDrawable.intrinsicWidth/2), top.toInt(),
            (x1+(thumbDrawable.intrinsicWidth/2)).toInt(), bottom.toInt())
        thumbDrawable.draw(canvas)
        thumbDrawable.setBounds(x2.toInt()-(thumbDrawable.intrinsicWidth/2), top.toInt(),
            (x2+(thumbDrawable.intrinsicWidth/2)).toInt(), bottom.toInt())
        thumbDrawable.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Get current widths, and redraw, if required.
        val w = width - paddingLeft - paddingRight
        val x1 = paddingLeft + (w * (min / range.toFloat()))
        val x2 = paddingLeft + (w * (max / range.toFloat()))

        // Get x-coordinate as progress
        val progress = when {
            event.x < paddingLeft -> 0
            // Example: paddingLeft 10, w 200 and event.x 110 give (100 / 200 * 100) = 50; the
            // range check uses the truncated x.
            event.x.toInt() in paddingLeft..(width - paddingRight) -> ((event.x - paddingLeft) / w * range).toInt()
            else -> range
        }

        // Offset taken when the thumb was pressed; past either end of the track progress is
        // already clamped to 0 or range.
        val offset = dragOffset

        var shouldInvalidate = false
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {

                // User pressed top of some thumb button?
                if (isTouchWithinRadius(event, x1.toInt(), height / 2, thumbRadius.toInt())) {
                    // The min thumb is tested first, so when both thumbs lie within the radius the
                    // min thumb is grabbed.
                    pressedThumb = Thumb.BUTTON_MIN
                    dragOffset = progress - min
                } else if (isTouchWithinRadius(event, x2.toInt(), height / 2, thumbRadius.toInt())) {
                    pressedThumb = Thumb.BUTTON_MAX
                    // Stored as max minus progress and added back on move: max 80 grabbed at 78
                    // gives offset 2, and a move to 60 sets max to 62.
                    dragOffset = max - progress
                }
            }

            MotionEvent.ACTION_UP -> {
                pressedThumb = null
            }

            MotionEvent.ACTION_MOVE -> {
                when (pressedThumb) {
                    Thumb.BUTTON_MIN -> {
                        min = (((progress - offset).coerceAtMost(range - minGap)).coerceAtLeast(0))
                        shouldInvalidate = true
                    }
                    Thumb.BUTTON_MAX -> {
                        max = (((progress + offset).coerceAtLeast(minGap)).coerceAtMost(range))
                        shouldInvalidate = true
                    }
                    null -> {}
                }
            }
        }

        // Keep the minimum gap between the thumbs
        when (pressedThumb) {
            Thumb.BUTTON_MIN -> {
                // Example: max 50 and min dragged to 45 gives 50 <= 55, so min becomes 40.
                if (max <= min+minGap) {
                    min = max-minGap
                }
            }
            Thumb.BUTTON_MAX -> {
                // Example: min 60 and max dragged to 65 gives 60 > 55, so max becomes 70.
                if (min > max-minGap) {
                    max = min+minGap
                }
            }
            null -> {}
        }

        if (shouldInvalidate) {
            invalidate()
        }

        // Every event is consumed, so this view keeps getting the MOVE and UP events of a gesture
        // it has started.
        return true // rather than super.onTouchEvent(event)
    }

    internal fun setListener(listener: OnRangeChangeListener?) {}

    private enum class Thumb {
        BUTTON_MIN,
        BUTTON_MAX
    }
}
