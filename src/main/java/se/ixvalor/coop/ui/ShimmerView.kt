package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A placeholder block shown where content is still loading.
 */
class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
