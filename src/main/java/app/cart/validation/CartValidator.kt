/*
 * Asks the validation API whether a user's cart is valid and turns the reply into a list of error
 * codes. Each reply goes through mapToResponse, which uses the success body or else parses the
 * error body with the shared Moshi adapter, and then through mapToErrors.
 */
package app.cart.validation

import auth.identity.UserGuid
import com.squareup.moshi.Moshi
import io.reactivex.Single
import occ.model.CartIdentifier
import retrofit2.Response
import se.ixvalor.network.validation.ValidationApi
import se.ixvalor.network.validation.ValidationError
import se.ixvalor.network.validation.ValidationResponse

class CartValidator {
    /**
     * Must be assigned before validateCart is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var validationApi: ValidationApi

    private val moshiAdapter =
        Moshi.Builder()
            .build()
            .adapter(ValidationResponse::class.java)

    fun validateCart(userGuid: UserGuid, cartId: CartIdentifier): Single<List<ValidationErrorCode>> =
        validationApi.validateCart(userGuid.value, cartId.cartId)
            .map(::mapToResponse)
            .map(::mapToErrors)

    // Falls back to parsing the error body when the call was not successful.
    private fun mapToResponse(response: Response<ValidationResponse>): ValidationResponse? =
        response.body() ?: response.errorBody()?.string()?.let(moshiAdapter::fromJson)

    /**
     * Keeps the order of the server's errors, and keeps any duplicates.
     */
    private fun mapToErrors(response: ValidationResponse): List<ValidationErrorCode> =
        response.errors.map(ValidationError::errorCode)
}
