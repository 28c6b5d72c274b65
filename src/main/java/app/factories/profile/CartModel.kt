/*
 * Exposes a boolean stream that the product presenter stores as its cart-empty flag.
 */
package app.factories.profile

import io.reactivex.Observable
import mvp.BaseModel

interface CartModel : BaseModel {
    fun observeCart(): Observable<Boolean>
}
