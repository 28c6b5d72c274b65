/*
 * Supplies the cart model's stream straight from the interactor's edit-mode observable, with no
 * scheduler changes.
 */
package app.factories.profile

import app.cart4.CartInteractor
import io.reactivex.Observable

class CartModelImpl(
    private val cartRepository: CartInteractor,
) : CartModel {

    override fun observeCart(): Observable<Boolean> =
        cartRepository.isInEditMode
}
