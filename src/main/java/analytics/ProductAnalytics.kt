package analytics

import app.analytics.toProduct
import app.commerce.model.ProductData
import shop.navigation.Promo

/**
 * The analytics form of a looked-up product, as the shop lists would show it (no variant picked,
 * not in the cart).
 */
fun toAnalyticsProduct(product: ProductData) = Promo(product, null, null).toProduct()
