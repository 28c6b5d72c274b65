package dto

import app.checkout.model.TimeWindowType as DomainTimeWindowType

/**
 * The kind of a delivery time window as OCC sends it.
 */
enum class TimeWindowType {
    STANDARD,
    EXPRESS;

    fun toDomain(): DomainTimeWindowType = when (this) {
        STANDARD -> DomainTimeWindowType.STANDARD
        EXPRESS -> DomainTimeWindowType.EXPRESS
    }
}
