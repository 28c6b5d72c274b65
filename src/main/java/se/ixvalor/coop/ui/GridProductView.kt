/*
 * A ProductView that reports GRID as its layout mode and otherwise keeps all of ProductView's
 * behavior.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet

class GridProductView : ProductView {

    override val layoutType: ProductListMode get() = ProductListMode.GRID

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
