/*
 * Actions a screen takes on a cart product: quantity changes carry both the new and old quantity
 * with group and action context, variant selection carries the variant id, and substitution
 * carries the product.
 */
package app.cart

import app.product.CartItem2
import product.interaction.ProductActionParams
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier

interface ProductCartActions {

    fun showProductQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        productGroupInfo: ProductGroupInfo,
        params: ProductActionParams
    )

    fun onVariantSelected(product: CartItem2, variantId: String)

    fun showProductSubstitution(
        product: CartItem2,
        productGroupInfo: ProductGroupInfo,
        params: ProductActionParams
    )
}
