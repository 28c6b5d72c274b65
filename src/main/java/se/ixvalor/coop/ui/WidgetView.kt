/*
 * Inflates a RecyclerView layout into itself. setWidgets gives that list a horizontal
 * LinearLayoutManager and a WidgetListAdapter built from the item layout and pixel sizes.
 * Subclasses change only the three open resource getters, which are read on each setWidgets call.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WidgetViewBinding
import app.screen.FirebaseTracker
import se.ixvalor.coop.R

/**
 * A horizontal row of shortcut widgets; their size and padding are fractions of the screen width.
 */
open class WidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These getters return resource ids, not values; the sizes are resolved in setWidgets.
     */
    protected open val itemLayout: Int @LayoutRes get() = R.layout.item_widget_medium
    protected open val widthRatio: Int @DimenRes get() = R.dimen.widget_width_ratio_medium
    protected open val paddingRatio: Int @DimenRes get() = R.dimen.widget_padding_ratio_medium

    private val binding = WidgetViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setWidgets(items: List<Widget>, analytics: FirebaseTracker, onWidgetClick: (Widget) -> Unit) {
        // The whole display width in pixels, not this view's width.
        val screenWidth = resources.displayMetrics.widthPixels
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each call replaces the layout manager and adapter. With a 1080-pixel screen and a
        // fraction of 0.3, items get 324 pixels; toInt drops any partial pixel.
        binding.recyclerView.adapter = WidgetListAdapter(
            items,
            itemLayout,
            (screenWidth * fraction(widthRatio)).toInt(),
            (screenWidth * fraction(paddingRatio)).toInt(),
            analytics,
            onWidgetClick
        )
    }

    /**
     * The resource must be defined as a plain float; reading value.float from a dimension with a
     * unit would give a wrong number.
     */
    private fun fraction(@DimenRes resId: Int): Float {
        val value = TypedValue()
        resources.getValue(resId, value, true)
        return value.float
    }
}
