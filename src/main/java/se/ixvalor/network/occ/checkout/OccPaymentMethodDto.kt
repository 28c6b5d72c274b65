/*
 * Holds a payment method response; toPaymentMethod requires code and name, logging and returning
 * null if either is missing, and passes description through unchanged.
 */
package se.ixvalor.network.occ.checkout

import app.checkout.model.PaymentMethod2
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class OccPaymentMethodDto(
	val code: String?,
	val name: String?,
	val description: String?,
	val paymentInfoType: OccPaymentMethodInfoDto?,
) {
	fun toPaymentMethod(): PaymentMethod2? {
		if (code == null || name == null) {
			Logger.warn("Missing required fields in ${OccPaymentMethodDto::class.java.simpleName}: $this")
			return null
		}

		return PaymentMethod2(
			code = code,
			name = name,
			description = description,
			paymentInfoType = paymentInfoType?.toDomain(),
		)
	}
}
