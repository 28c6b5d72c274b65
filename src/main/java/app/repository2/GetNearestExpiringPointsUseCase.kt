/*
 * Turns the repository's Rx stream of expiring points into a Flow of expiring levels. The remote
 * config's default points settings are read once, when the use case is built. Later config changes
 * are not seen by an instance that already exists.
 */
package app.repository2

import app.cart4.RemoteConfigRepository2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import loyalty.findExpiringLevel
import se.ixvalor.coop.repositories.RalveVioRepository

class GetNearestExpiringPointsUseCase(
    private val ralveVioRepository: RalveVioRepository,
    remoteConfigRepository: RemoteConfigRepository2
) {

    private val expiringPointsConfig = remoteConfigRepository.defaultPoints

    /**
     * Each emission is passed to findExpiringLevel with the day threshold and the minimum points
     * needed before an expiry message is shown.
     */
    operator fun invoke() =
        ralveVioRepository
            .observeExpiringPoints()
            .asFlow()
            .map { expiringPoints ->
                expiringPoints.findExpiringLevel(
                    expiringPointsConfig.expiryDaysThreshold,
                    expiringPointsConfig.minimumExpiryPointsToShowExpirationMessage
                )
            }
}
