/*
 * Extracts apiProductReference from product data, the first step from the loaded product toward
 * its id.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import app.commerce.model.ProductData
import app.product.ProductReference

internal object ProductReferenceMapper : Function1<ProductData, ProductReference> {
    override fun invoke(productData: ProductData): ProductReference {
        return productData.apiProductReference
    }
}
