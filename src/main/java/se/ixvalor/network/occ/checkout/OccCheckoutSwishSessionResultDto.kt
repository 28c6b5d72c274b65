/*
 * Holds a Swish session response; toSwishSession builds a SwishSession only when token and
 * paymentId are both non-null, and otherwise logs the object and returns null.
 */
package se.ixvalor.network.occ.checkout

import app.checkout.model.SwishSession
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class OccCheckoutSwishSessionResultDto(
	val token: String?,
	val paymentId: String?,
) {
	fun toSwishSession(): SwishSession? {
		if (token == null || paymentId == null) {
			Logger.warn("Missing required fields in ${OccCheckoutSwishSessionResultDto::class.java.simpleName}: $this")
			return null
		}

		return SwishSession(
			token = token,
			paymentId = paymentId,
		)
	}
}
