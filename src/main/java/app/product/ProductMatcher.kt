package app.product

import app.commerce.model.ProductData

/**
 * A null reference never matches, so this gives null without scanning the list.
 */
fun List<ProductData>.findMatchingItem(productReference: ProductReference?): ProductData? =
    productReference?.let { reference ->
        find { productData -> productData.matchesProduct(reference) }
    }

fun ProductData.matchesProduct(productReference: ProductReference): Boolean {
    return when (productReference) {
        is ProductReference.ProductId -> productId == productReference.id
        is ProductReference.ProductEan -> ean == productReference.ean || productReference.ean == productId
    }
}
