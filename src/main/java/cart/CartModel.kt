/*
 * Contract for the cart model: an observable cart flag and recording product selection.
 */
package cart

import app.product.CartItem
import io.reactivex.Observable
import mvp.BaseModel

interface CartModel : BaseModel {
    fun observeCartState(): Observable<Boolean>
    fun addProductToCart(cartItem: CartItem)
}
