package app.inject.repository

import app.externalstore.PointProduct
import io.reactivex.Single
import se.ixvalor.coop.repositories.RalveVioRepository

/**
 * The bought product detail's model (RepositoryProvider builds it over the point shop repository):
 * loads one bought point shop product by its reference guid.
 */
class PointRepository(private val ralveVioRepository: RalveVioRepository) {

    fun fetchUserSummary(referenceGuid: String): Single<PointProduct> =
        ralveVioRepository.fetchUserSummary(referenceGuid)
}
