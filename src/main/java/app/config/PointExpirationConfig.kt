package app.config

/**
 * The remote settings of the points-expiration view on the dashboard (the defaults): expiring
 * points are shown when they expire within [expiryDaysThreshold] days and number at least
 * [minimumExpiryPointsToShowExpirationMessage].
 */
class PointExpirationConfig(
    val expiryDaysThreshold: Int = 30,
    val minimumExpiryPointsToShowExpirationMessage: Int = 1,
)
