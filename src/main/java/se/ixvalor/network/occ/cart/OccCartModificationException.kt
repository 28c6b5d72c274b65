/*
 * Marks a failed cart modification as unavailable when any response item's statusCode equals
 * "unavailable", ignoring case.
 */
package se.ixvalor.network.occ.cart

class OccCartModificationException(
    private val response: List<OccCartModificationResponseDto>? = null
) : RuntimeException() {
    private val unavailable = response?.any { it?.statusCode.equals("unavailable", ignoreCase = true) } ?: false

    val isUnavailable: Boolean get() = unavailable
}
