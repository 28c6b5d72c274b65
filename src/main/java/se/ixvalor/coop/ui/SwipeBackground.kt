package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import se.ixvalor.coop.R

/**
 * Background shown behind a swipeable row.
 *
 * To create a drawable background directly, implement [createBackgroundImage].
 *
 * [bindView] and [onSwipeProgress] do nothing by default and can be overridden to
 * update the row's view.
 */
abstract class SwipeBackground {
    abstract fun getViewType(): Int

    /**
     * Holds the cached result of getDefaultColor; null means not yet computed, so getDefaultColor
     * runs at most once per instance.
     */
    private var cachedBackgroundColor: Int? = null
    /**
     * Holds the cached, mutated drawable from getBackgroundDrawable; once set,
     * createBackgroundImage is never called again.
     */
    private var cachedBackgroundDrawable: Drawable? = null

    open fun getDefaultColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    open fun createBackgroundImage(context: Context): Drawable? = null

    /**
     * Called when a row binds to its view.
     */
    open fun bindView(view: View) {

    }

    /**
     * Called when the swipe progress for a row changes.
     */
    open fun onSwipeProgress(view: View, progress: Float) {

    }

    /**
     * Returns the color from getDefaultColor, computed on the first call and reused afterwards
     * even if a later call passes a different context.
     */
    fun getBackgroundColor(context: Context): Int {
        if (cachedBackgroundColor != null) return cachedBackgroundColor!!
        val color = getDefaultColor(context)
        cachedBackgroundColor = color
        return color
    }

    fun getBackgroundDrawable(context: Context): Drawable {
        if (cachedBackgroundDrawable != null) return cachedBackgroundDrawable!!
        val drawable = createBackgroundImage(context)

        // Fall back to a transparent ColorDrawable when no background image is created.
        val background: Drawable = drawable ?: ColorDrawable(Color.TRANSPARENT)

        // mutate gives this instance its own drawable state, so later changes to it do not alter
        // other drawables loaded from the same resource.
        cachedBackgroundDrawable = background.mutate()
        return cachedBackgroundDrawable!!
    }
}
