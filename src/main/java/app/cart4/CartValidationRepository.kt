/*
 * Forwards cart validation for one user and cart to a CartValidator and returns the resulting
 * validation error codes as a single result.
 */
package app.cart4

import app.cart.validation.CartValidator
import app.cart.validation.ValidationErrorCode
import auth.identity.UserGuid
import io.reactivex.Single
import occ.model.CartIdentifier

class CartValidationRepository(private val validationApiService: CartValidator)
{
    fun validateCart(userGuid: UserGuid, cartIdentifier: CartIdentifier): Single<List<ValidationErrorCode>> {
        return validationApiService.validateCart(userGuid, cartIdentifier)
    }
}
