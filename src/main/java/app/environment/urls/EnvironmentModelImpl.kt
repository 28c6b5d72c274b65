package app.environment.urls

import api.environment.ApiEnvironmentUrlDataWithStatus
import app.cart4.EnvironmentRepository
import app.cart4.LocationManager2
import io.reactivex.Completable
import io.reactivex.Single
internal class EnvironmentModelImpl(
    private val apiEnvironmentRepository: EnvironmentRepository,
    private val sessionRepository: dagger.Lazy<LocationManager2>
) : EnvironmentModel {

    /**
     * Work runs on the ql scheduler and results arrive on the pj scheduler.
     */
    override fun observeEnvironments(): Single<List<ApiEnvironmentUrlDataWithStatus>> =
        apiEnvironmentRepository.getEnvironments()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .t(pj.a_2.a())

    // Stores the chosen URLs and clears the session once they are saved.
    override fun saveEnvironments(environments: List<ApiEnvironmentUrlDataWithStatus>): Completable =
        apiEnvironmentRepository.setEnvironments(environments.map { it.apiEnvironmentUrlData })
            .o { clearSession() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .B(pj.a_2.a())

    /**
     * The lazy session holder is resolved only when a save succeeds.
     */
    private fun clearSession() {
        sessionRepository.get().clearSelection()
    }
}
