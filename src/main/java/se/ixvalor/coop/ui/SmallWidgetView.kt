/*
 * Overrides only the three resources that WidgetView reads in setWidgets, so the small row gets
 * its own item layout and its own width and padding fractions of the screen width.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import se.ixvalor.coop.R

/**
 * The row of shortcut widgets in their small form.
 */
class SmallWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetView(context, attrs, defStyleAttr) {

    override val itemLayout: Int get() = R.layout.item_widget_small
    override val widthRatio: Int get() = R.dimen.widget_width_ratio_small
    override val paddingRatio: Int get() = R.dimen.widget_padding_ratio_small
}
