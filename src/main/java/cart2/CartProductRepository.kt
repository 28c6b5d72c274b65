/*
 * Declares a cart model that streams cart items with product data and updates which cart products
 * are replaceable.
 */
package cart2

import io.reactivex.Completable
import io.reactivex.Observable
import app.cart5.CartItemWithProductData
import mvp.BaseModel
import se.ixvalor.data.ApiProductIdentifier

interface CartProductRepository : BaseModel {
    fun updateReplaceableProducts(replaceableMap: Map<ApiProductIdentifier, Boolean>): Completable

    fun observeCartItems(): Observable<List<CartItemWithProductData>>
}
