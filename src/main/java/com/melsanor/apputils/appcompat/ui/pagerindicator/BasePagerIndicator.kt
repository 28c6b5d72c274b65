/*
 * Draws a row of indicator drawables, one per item, and sizes and colors each one by how close it
 * is to a fractional current position that a subclass supplies. Subclasses provide getItemCount
 * and currentPosition. recreateDrawables builds the drawables through drawableFactory, onMeasure
 * sizes the view from diameter, selectedScale and spacing, and onLayout places each drawable's
 * bounds and then calls updateDrawableStates. Every drawable gets bounds sized for the fully
 * enlarged indicator, and its scale shrinks it for the others. Color changes refresh drawable
 * states at once, while size-related setters only request layout.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import se.ixvalor.coop.R
import com.melsanor.apputils.appcompat.ui.DrawableContainerView
import androidx.compose.ui.util.lerp
import androidx.core.graphics.ColorUtils
import common.util.dpToPxMinOne
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

abstract class BasePagerIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.bonPagerIndicatorStyle,
        defStyleRes: Int = R.style.Widget_AppUtils_PagerIndicator
) : DrawableContainerView(context, attrs, defStyleAttr) {

    // region: Current position

    /**
     * The currently active position, where 0 equals the first indicator and `count - 1` the last.
     */
    internal abstract val currentPosition: Float

    // endregion

    // region: Indicator color

    var color: ColorStateList = ColorStateList.valueOf(Color.WHITE)
        set(value) {
            field = value

            // The enabled color is the list's color for state_enabled, and the selected color also
            // adds state_selected; either falls back to defaultColor when no state matches.
            enabledColor = value.getColorForState(ENABLED_STATE_SET, value.defaultColor)
            selectedColor = value.getColorForState(ENABLED_SELECTED_STATE_SET, value.defaultColor)

            // Might have changed due to colors
            updateDrawableStates()
            invalidate()
        }

    /**
     * These are cached from color and blended by updateDrawableStates; they are recomputed only in
     * the color setter.
     */
    private var enabledColor: Int = 0
    private var selectedColor: Int = 0

    // endregion

    // region: Color filter

    var colorFilter: ColorFilter? = null
        set(value) {
            field = value
            // Existing drawables get the new filter here; drawables created later get it in
            // addDrawable.
            drawables.forEach { drawable ->
                drawable.colorFilter = value
            }
        }

    // endregion

    // region: Indicator diameter

    /**
     * The diameter of normal indicators.
     */
    var diameter: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    // endregion

    // region: Drawable factory

    /**
     * Used for creating the indicators' drawables.
     */
    var drawableFactory: DrawableFactory = CircleDrawableFactory
        set(value) {
            field = value
            recreateDrawables()
        }

    // endregion

    // region: Indicator selected scale

    /**
     * The max enlarge scale for the currently selected indicator. 1 means no enlarge.
     */
    var selectedScale: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    // endregion

    // region: Indicator spacing

    /**
     * The fixed space between indicators, in pixels.
     */
    var spacing: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    // endregion

    init {
        // Clears the will-not-draw flag so the view's draw pass runs.
        setWillNotDraw(false)

        val res = resources

        // These defaults are the fallbacks for the styled attributes read just below. Spacing is
        // twice the diameter.
        diameter = res.dpToPxMinOne(5f)
        selectedScale = 1.8f
        spacing = diameter * 2
        color = ColorStateList.valueOf(Color.WHITE)

        context.obtainStyledAttributes(attrs, R.styleable.BasePagerIndicator, defStyleAttr, defStyleRes).run {
            // A resource id means the attribute may reference a color selector, so it is loaded as
            // a state list; otherwise a plain color is read, which defaults to red in the layout
            // editor and white at runtime.
            color = getResourceId(R.styleable.BasePagerIndicator_android_color, 0).let {
                when (it) {
                    0 -> ColorStateList.valueOf(getColor(
                            R.styleable.BasePagerIndicator_android_color,
                            when {
                                isInEditMode -> Color.RED
                                else -> Color.WHITE
                            }
                    ))
                    else -> AppCompatResources.getColorStateList(context, it)
                }
            }
            diameter = getDimensionPixelSize(R.styleable.BasePagerIndicator_bonIndicatorDiameter, diameter)
            selectedScale = getFloat(R.styleable.BasePagerIndicator_bonSelectedIndicatorScale, selectedScale)
            spacing = getDimensionPixelOffset(R.styleable.BasePagerIndicator_bonIndicatorSpacing, spacing)

            // The TypedArray must be recycled after its values are read.
            recycle()
        }
    }

    /**
     * Creates all drawables again using the [drawableFactory].
     */
    fun recreateDrawables() {
        // With a count of zero or less the loop adds nothing. requestLayout follows because the
        // minimum width depends on the count.
        removeAllDrawables()

        for (i in 0..getItemCount() - 1) {
            addDrawable(i)
        }

        requestLayout()
    }

    private fun addDrawable(position: Int) {
        val drawable = drawableFactory.createDrawable(position)
        // Setting the callback lets invalidateSelf in the drawable reach this view.
        drawable.callback = this
        drawable.colorFilter = colorFilter
        addDrawableAutoDraw(drawable, true)
    }

    // region: State

    protected fun updateDrawableStates() {

        // Each drawable is scaled and colored by its distance from currentPosition, clamped to 1.
        // For example, with currentPosition 1.25 and selectedScale 1.8, index 1 has t = 0.25, lerp
        // gives 1.6, and the scale is 1.6 / 1.8 ≈ 0.89. Index 2 has t = 0.75, and index 0 has t =
        // 1, which gives 1 / 1.8 and the pure enabled color.
        drawables.forEachIndexed { index: Int, d: Drawable ->

            // We allow positional dependent changes from -1 to 1
            val interpolation = abs(currentPosition - index).coerceAtMost(1f)
            // The cast throws if a drawable in the list is not a PagerIndicatorDrawable; the
            // factory's return type guarantees one for drawables added by addDrawable.
            d as PagerIndicatorDrawable

            d.scale = lerp(selectedScale, 1f, interpolation) / selectedScale
            d.color = ColorUtils.blendARGB(selectedColor, enabledColor, interpolation)
        }
    }

    // endregion

    // region: Size

    override fun getSuggestedMinimumHeight(): Int {
        // The height fits one fully enlarged indicator plus vertical padding, rounded up. For
        // example, a diameter of 10 at scale 1.8 needs 18 px plus padding.
        val scaledDiameter = diameter * selectedScale
        val padding = paddingTop + paddingBottom
        return Math.max(ceil(scaledDiameter + padding).toInt(), super.getSuggestedMinimumHeight())
    }

    override fun getSuggestedMinimumWidth(): Int {
        val padding = paddingLeft + paddingRight
        val count = getItemCount()
        return when {
            // With no items, the view's own minimum width is used.
            count <= 0 -> super.getSuggestedMinimumWidth()
            else -> {
                // Every slot reserves the enlarged diameter. For example, 3 items with a diameter
                // of 10, scale 1.8 and spacing 20 need 54 + 40 = 94 px plus padding.
                val scaledDiameter = diameter * selectedScale
                val diametersWidth = scaledDiameter * count
                val spacingWidth = spacing * (count - 1)
                val calculatedWidth = ceil(diametersWidth + spacingWidth + padding).toInt()
                Math.max(calculatedWidth, super.getSuggestedMinimumWidth())
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Bounds depend on the final width and height, so they are recomputed after each layout.
        updateDrawableBounds()
    }

    protected abstract fun getItemCount(): Int

    /**
     * Standard spec resolution: EXACTLY takes the given size, AT_MOST caps the desired size, and
     * UNSPECIFIED uses the desired size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth
        val desiredHeight = suggestedMinimumHeight

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width = when (widthMode) {
            // Must be this size
            MeasureSpec.EXACTLY -> widthSize
            // Can't be bigger than...
            MeasureSpec.AT_MOST -> Math.min(desiredWidth, widthSize)
            // Be whatever you want
            else -> desiredWidth
        }

        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> Math.min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    private fun updateDrawableBounds() {
        val count = drawables.size
        val cy = height / 2

        // The slot size is twice the floored radius, which shadows the diameter property. For
        // example, 10 × 1.8 / 2 = 9, so each slot is 18 px.
        val radius = floor(diameter * selectedScale / 2f).toInt()
        val diameter = radius * 2

        // This is the horizontal space left over after all slots and gaps. For example, a 200 px
        // wide view with no padding and 3 slots of 18 with spacing 20 leaves 106.
        val width = width - paddingLeft - paddingRight - (count * diameter + (count - 1) * spacing)
        // Centers the row of indicators within the available width
        val offsetStart = ((width + diameter) / 2f).roundToInt()
        val offsetIn: Int
        val offsetOut: Int

        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            offsetIn = paddingLeft + offsetStart
            offsetOut = spacing + diameter
        } else {
            // In right-to-left layout, item 0 sits at the right and centers step leftwards.
            offsetIn = this.width - paddingRight - offsetStart
            offsetOut = -(spacing + diameter)
        }

        // The shared bounds rect is collapsed onto each center, then the negative inset grows it
        // into a square with sides of twice the radius.
        drawables.forEachIndexed { i, d ->
            bounds.setEmpty()
            bounds.offsetTo(offsetIn + i * offsetOut, cy)
            bounds.inset(-radius, -radius)
            d.bounds = bounds
        }

        // States are refreshed after the bounds change.
        updateDrawableStates()
    }

    // endregion

    private val bounds = Rect()

    /**
     * These state sets are used only to resolve enabledColor and selectedColor from the color
     * list.
     */
    companion object {
        private val ENABLED_STATE_SET = intArrayOf(
                android.R.attr.state_enabled)
        private val ENABLED_SELECTED_STATE_SET = intArrayOf(
                android.R.attr.state_enabled,
                android.R.attr.state_selected)
    }
}
