/*
 * Lists the cart validation error codes. The Json name on each constant is the upper-case string
 * that Moshi matches on the wire, so TOTAL_NOT_VALID becomes TotalNotValid.
 */
package app.cart.validation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ValidationErrorCode {
    @Json(name = "TIME_WINDOW_NOT_VALID")
    TimeWindowNotValid,

    @Json(name = "PICKUP_DELIVERY_INCONSISTENCY")
    PickupDeliveryInconsistency,

    @Json(name = "HOME_DELIVERY_INCONSISTENCY")
    HomeDeliveryInconsistency,

    @Json(name = "TOTAL_NOT_VALID")
    TotalNotValid,

    @Json(name = "DELIVERY_MODE_NOT_VALID")
    DeliveryModeNotValid,

    @Json(name = "DELIVERY_ADDRESS_NOT_VALID")
    DeliveryAddressNotValid,

    @Json(name = "OTHER")
    Other
}
