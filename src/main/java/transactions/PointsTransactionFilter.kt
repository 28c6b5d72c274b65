package transactions

/**
 * The filter of a month's point transactions request.
 */
enum class PointsTransactionFilter
