package reclamation

/**
 * The state of a reclamation (cancellation request) of an order.
 */
enum class CancellationRequest {
    PENDING,
    APPROVED,
    DENIED
}
