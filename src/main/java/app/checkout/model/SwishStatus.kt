package app.checkout.model

/** The state of a Swish payment, as the status check reports it. */
enum class SwishStatus {
    WAITING,
    SUCCESS,
    ERROR,
}
