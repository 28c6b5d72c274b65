/*
 * Implements the environment model on top of a repository. Loading and saving both run on the IO
 * scheduler and deliver their results on the Android main thread. Saving passes only the URL data,
 * dropping each entry's status, and clears the session's selection once the write completes.
 */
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

    override fun observeEnvironments(): Single<List<ApiEnvironmentUrlDataWithStatus>> =
        apiEnvironmentRepository.getEnvironments()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    // Stores the chosen URLs and clears the session once they are saved.
    override fun saveEnvironments(environments: List<ApiEnvironmentUrlDataWithStatus>): Completable =
        apiEnvironmentRepository.setEnvironments(environments.map { it.apiEnvironmentUrlData })
            .doOnComplete { clearSession() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * The session manager is fetched lazily, on the first successful save.
     */
    private fun clearSession() {
        sessionRepository.get().clearSelection()
    }
}
