package cart

import app.product.CartItem
import io.reactivex.q_2
import mvp.BaseModel

/**
 * Model behind the cart screen: exposes the cart edit state and records added products.
 */
interface CartModel : BaseModel {
    fun observeCartState(): q_2<Boolean>
    fun addProductToCart(cartItem: CartItem)
}
