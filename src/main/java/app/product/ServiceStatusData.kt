/*
 * Service status notice with a required title and message, plus an optional URL.
 */
package app.product

data class ServiceStatusData(
    val title: String,
    val message: String,
    val url: String?
)
