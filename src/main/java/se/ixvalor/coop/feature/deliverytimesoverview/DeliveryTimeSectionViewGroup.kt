/*
 * A vertical LinearLayout that fills itself from item_delivery_time_section.
 */
package se.ixvalor.coop.feature.deliverytimesoverview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import se.ixvalor.coop.R

class DeliveryTimeSectionViewGroup : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Passing this as the root attaches the inflated views as children of this group.
        inflate(context, R.layout.item_delivery_time_section, this)
        // Orientation is set here, after inflation, for each instance built through this
        // constructor.
        orientation = VERTICAL
    }

    private val items = ArrayList<Any>()


}
