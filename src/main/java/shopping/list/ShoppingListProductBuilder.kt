package shopping.list

import app.shoppinglist.ShoppingListOfferProduct
import app.shoppinglist.ShoppingListProduct
import logging.Logger

abstract class ShoppingListProductBuilder {

    /**
     * Returns null instead of throwing when the data cannot form a plain product, so callers must
     * handle a missing result.
     */
    fun toProduct(): ShoppingListProduct? {
        val productId = getProductId()
        val name = getName()
        // Id and name are the only fields the product cannot be built without; every other field
        // passes through as nullable.
        if ((productId == null) || (name == null)) {
            Logger.log.error("Required ShoppingListProduct values were null $this")
            return null
        }

        val offerType = getOfferType()
        // A non-empty offer type marks an offer product, which this builder refuses; both null and
        // empty count as a plain product.
        if (!offerType.isNullOrEmpty()) {
            Logger.log.error("ShoppingListProduct has an offerType and is therefore an offerProduct and not a product")
            return null
        }

        return ShoppingListProduct(
            productId = productId,
            name = name,
            brand = getBrand(),
            unit = getUnit(),
            externalDescription = getDescription(),
            currency = getCurrency(),
            isChecked = isChecked(),
            categoryId = getCategoryId()
                .takeUnless { it == 0 },
            sortIndex = getSortIndex(),
            packageSize = getPackageSize(),
            imageUrl = getImageUrl(),
        )
    }

    abstract fun getProductId(): Int?

    abstract fun getName(): String?

    abstract fun getOfferType(): String? // Null value should identify ShoppingListProduct as Product, not OfferProduct

    abstract fun getImageUrl(): String?

    abstract fun getBrand(): String?

    abstract fun getUnit(): String?

    abstract fun getDescription(): String?

    abstract fun getCategoryId(): Int?

    abstract fun getSortIndex(): Int?

    abstract fun getPackageSize(): Int?

    abstract fun isChecked(): Boolean?

    abstract fun getCurrency(): String?

    abstract fun getOfferDetails(): ShoppingListOfferProduct?
}
