/*
 * Gives the point balance fetch as a Flow by turning it into an Observable first.
 */
package app.repository2

import kotlinx.coroutines.rx2.asFlow
import se.ixvalor.coop.repositories.RalveVioRepository

class GetPointsCountUseCase(private val ralveVioRepository: RalveVioRepository) {

    fun observePointsCount() = ralveVioRepository.fetchPointBalanceV1().toObservable().asFlow()
}
