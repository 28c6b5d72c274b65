package app.checkout.model

/** The kind of a delivery time window: an ordinary one, or an express delivery. */
enum class TimeWindowType {
    STANDARD,
    EXPRESS,
}
