/*
 * Wraps one product data in a one-element list so the list-based variant decorator can process it.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import app.commerce.model.ProductData

internal object SingletonProductList : Function1<ProductData, List<ProductData>> {
    override fun invoke(productData: ProductData): List<ProductData> {
        return listOf(productData)
    }
}
