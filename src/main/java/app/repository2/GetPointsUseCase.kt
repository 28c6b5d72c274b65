/*
 * Passes on the repository's expiring points stream unchanged, as a Flow.
 */
package app.repository2

import kotlinx.coroutines.rx2.asFlow
import se.ixvalor.coop.repositories.RalveVioRepository

class GetPointsUseCase(private val ralveVioRepository: RalveVioRepository) {
    fun observePoints() = ralveVioRepository.observeExpiringPoints().asFlow()
}
