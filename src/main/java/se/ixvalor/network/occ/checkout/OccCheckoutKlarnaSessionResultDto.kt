/*
 * Holds a Klarna session response; toKlarnaSession returns a KlarnaSession wrapping the snippet,
 * or logs and returns null when the snippet is absent.
 */
package se.ixvalor.network.occ.checkout

import app.checkout.model.KlarnaSession
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class OccCheckoutKlarnaSessionResultDto(
	val snippet: String?,
) {
	fun toKlarnaSession(): KlarnaSession? {
		if (snippet == null) {
			Logger.warn("Missing required fields in ${OccCheckoutKlarnaSessionResultDto::class.java.simpleName}: $this")
			return null
		}

		return KlarnaSession(
			snippet,
		)
	}
}
