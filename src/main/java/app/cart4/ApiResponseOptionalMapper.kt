/*
 * Converts a payment-method API response into one holding an Optional payment method, leaving
 * failures as they are. PaymentTypesLoader applies it to the fetch of the current payment method.
 */
package app.cart4

import app.response.ApiResponse
import app.checkout.model.PaymentMethod2 as PaymentMethod
import optional.Optional

internal object ApiResponseOptionalMapper : Function1<ApiResponse<PaymentMethod>, ApiResponse<Optional<PaymentMethod>>> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(apiResponse: ApiResponse<PaymentMethod>): ApiResponse<Optional<PaymentMethod>> {
        val response: ApiResponse<Optional<PaymentMethod>>
        if (apiResponse is ApiResponse.Success) {
            response = apiResponse.map { Optional.fromNullable(apiResponse.data) }
        } else if (apiResponse is ApiResponse.Failure) {
            // A failure is returned as the same object, only retyped by the cast.
            response = apiResponse as ApiResponse<Optional<PaymentMethod>>
        } else {
            throw NoWhenBranchMatchedException()
        }
        return response
    }
}
