package app.config

/**
 * The remote settings of the points-expiration view on the dashboard (the defaults).
 */
class PointExpirationConfig
