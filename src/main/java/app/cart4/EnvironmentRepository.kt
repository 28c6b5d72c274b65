/*
 * Switches the app between API backends. setEnvironments stores the chosen environments, then runs
 * a fixed sequence: log the user out, clear session data, and push the active environment to the
 * EnvironmentProvider. The sequence then makes sure a store is selected. getEnvironments lists the
 * stored environments with their active flag and drops any entry that ProductMappers.parseSpec
 * cannot parse.
 */
package app.cart4

import api.environment.ApiEnvironmentUrlData
import api.environment.ApiEnvironmentUrlDataWithStatus
import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider
import app.repository.EnvironmentRepository as ApiEnvironmentManager
import logging.Logger
import app.product.ProductMappers
import io.reactivex.Completable

class EnvironmentRepository(
    private val apiEnvironmentManager: ApiEnvironmentManager,
    userRepository: LoginManager,
    private val coopPreferences: AppPreferences,
    sessionRepository: LocationManager2,
    private val cacheInvalidationRepository: RepositoryBundle,
    private val environmentProvider: EnvironmentProvider
) {

    /**
     * Assembled once, at construction, and run when setEnvironments subscribes. Each step starts
     * only after the previous one completes, so the environment is switched only after logout and
     * session cleanup have finished.
     */
    private val setEnvironmentCompletable = userRepository
        .logout()
        .doOnComplete { clearSessionData() }
        .andThen(
            apiEnvironmentManager
                .observeActiveEnvironment()
                .doOnSuccess {
                    // If there is no active environment, the step logs a warning and completes
                    // without changing the provider, and the chain still goes on to
                    // ensureStoreSelected.
                    val environment = it.value ?: run {
                        Logger.instance.warn("Could set environment")
                        return@doOnSuccess
                    }
                    environmentProvider.setEnvironment(environment)
                }.ignoreElement()
        )
        .andThen(sessionRepository.ensureStoreSelected())

    /**
     * Clears the anonymous cart GUID and the last current GUID, and closes every repository in the
     * bundle, so no data from the old environment carries over.
     */
    private fun clearSessionData() {
        coopPreferences.setOccAnonymousCartGuid(null)
        coopPreferences.setOccLastCurrentGuid(null)
        cacheInvalidationRepository.closeAll()
    }

    /**
     * Despite its name, this only adds the environment to the stored list and does not make it
     * active or run the logout sequence.
     */
    fun setEnvironment(environmentUrlData: ApiEnvironmentUrlData) =
        apiEnvironmentManager.addEnvironments(listOf(environmentUrlData))

    fun getEnvironments() = apiEnvironmentManager
        .getEnvironments()
        .map { environments ->
            environments
                .mapNotNull { environment ->
                    ProductMappers.parseSpec(environment)?.let {
                        ApiEnvironmentUrlDataWithStatus(it, environment.isActive)
                    }
                }
        }

    fun setEnvironments(environmentUrlData: List<ApiEnvironmentUrlData>): Completable =
        apiEnvironmentManager
            .setActiveEnvironments(environmentUrlData)
            .andThen(setEnvironmentCompletable)

}
