/*
 * Merges a list product and a local entry, either of which may be null, into the fields a row
 * displays. Where a local entry exists, it decides price (its quantity) and unit type, while name
 * and note prefer the list product. unit is a label chosen by quantity: the matched item's plural
 * or singular name, then the list product's, then the local name. Without a local entry every
 * field comes from the list product.
 */
package shoppinglist2

import app.core.MeasureUnit

data class ShoppingListProductWithLocalProduct(
    val product: app.shoppinglist.ShoppingListProduct?,
    val localProduct: LocalShoppingListProductWithShoppingListItem?
) {
    val productName = product?.displayName() ?: localProduct?.localShoppingListProduct?.name
    /**
     * Defaults to unchecked when product is null.
     */
    val checked = product?.isChecked ?: false
    val note = product?.placement ?: localProduct?.shoppingListProductItem?.placement
    val price = if (localProduct != null) localProduct.localShoppingListProduct.quantity else product?.quantityAsDouble
    // Plural form when the local quantity exceeds one, singular otherwise
    val unit = if (localProduct != null) {
        // A missing quantity counts as 1.0 and so shows the singular: 2.0 picks a plural name,
        // while 1.0 or null picks a singular one.
        if(localProduct.localShoppingListProduct.quantity ?: 1.0 > 1.0) {
            localProduct.shoppingListProductItem?.pluralName
                ?: product?.pluralName
                ?: localProduct.shoppingListProductItem?.singularName
                ?: localProduct.localShoppingListProduct.name
        } else {
            localProduct.shoppingListProductItem?.singularName
                ?: product?.singularName
                ?: localProduct.localShoppingListProduct.name
        }
    } else product?.localizedName()
    val unitType = if (localProduct != null) localProduct.localShoppingListProduct.unit else findUnit(product?.unit)

    private fun findUnit(unitText: String?): MeasureUnit? {
        // The list keeps the unit in the form sent to the service; null when none matches.
        return MeasureUnit.values().firstOrNull { it.apiUnit == unitText }
    }
}
