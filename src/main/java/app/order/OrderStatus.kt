/*
 * Maps lowercase status strings to OrderStatus. Matching is exact and case-sensitive, so "Picked",
 * an unlisted word or null all give UNKNOWN.
 */
package app.order

enum class OrderStatus {
    ORDERED,
    PLANNING,
    PICKING,
    PICKED,
    CANCELLED,
    UNKNOWN;

    companion object {
        fun fromString(status: String?): OrderStatus {
            return when(status) {
                "ordered" -> ORDERED
                "planning" -> PLANNING
                "picking" -> PICKING
                "picked" -> PICKED
                "cancelled" -> CANCELLED
                else -> UNKNOWN
            }
        }
    }
}
