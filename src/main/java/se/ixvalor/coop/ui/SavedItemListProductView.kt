/*
 * Product row for saved item lists: it selects the SAVED_ITEM_LIST layout mode and shows only the
 * product's age-limit badges, ignoring the price splash.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import app.commerce.model.PriceSplash
import app.commerce.model.ProductData

class SavedItemListProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProductView(context, attrs, defStyleAttr) {

    override val layoutType: ProductListMode
        get() = ProductListMode.SAVED_ITEM_LIST

    override fun buildBadges(
        productData: ProductData, priceSplashData: PriceSplash?
    ): List<BadgeType> {
        return productData.findAgeLimitBadges()
    }
}
