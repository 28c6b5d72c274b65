/*
 * Holds a session response whose fields may be missing; toFensalixSession builds a FensalixSession
 * only when status and url are both present, and otherwise logs the whole object and returns null.
 */
package se.ixvalor.network.occ.checkout

import app.checkout.model.FensalixSession
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class OccCheckoutFensalixSessionResultDto(
	val status: String?,
	val url: String?,
) {
	fun toFensalixSession(): FensalixSession? {
		if (status == null || url == null) {
			Logger.warn("Missing required fields in ${OccCheckoutFensalixSessionResultDto::class.java.simpleName}: $this")
			return null
		}

		return FensalixSession(
			status = status,
			url = url,
		)
	}
}
