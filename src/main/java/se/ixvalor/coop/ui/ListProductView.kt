/*
 * A ProductView for LIST mode that limits its badges to the product's age-limit badges.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import app.commerce.model.PriceSplash
import app.commerce.model.ProductData

class ListProductView : ProductView {

    override val layoutType: ProductListMode get() = ProductListMode.LIST

    /**
     * priceSplashData is ignored, so price splash data never adds badges in list mode.
     */
    override fun buildBadges(productData: ProductData, priceSplashData: PriceSplash?): List<BadgeType> =
        productData.findAgeLimitBadges()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
