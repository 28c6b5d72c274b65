/*
 * Implements the login model by passing each operation to an injected service. Each Rx method
 * subscribes on the io scheduler and observes on the Android main thread, so callers can update
 * views inside their callbacks. The two plain getters read preferences and the current environment
 * synchronously. The class holds no state besides its injected collaborators.
 */
package login

import app.di.network.EnvironmentProvider
import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.di.context.AppPreferences
import app.cart4.DynamicYieldEvents
import app.cart4.LoginManager
import repositories.RecipeRepository
import app.cart4.UserAddressService

class LoginModelImpl(
    private val userRepository: LoginManager,
    private val apiUserRepository: UserAddressService,
    private val preferences: AppPreferences,
    private val recipeRepository: RecipeRepository,
    private val eventRepository: DynamicYieldEvents,
    private val environmentProvider: EnvironmentProvider
) : LoginModel {

    /**
     * The events emitted by the source are dropped by ignoreElements. The Completable finishes
     * only when that source completes or fails.
     */
    override fun trackLogin(): Completable =
        eventRepository.postLoginEvent2()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()

    /**
     * With no saved user id, no reassignment is attempted and the Completable completes at once.
     */
    override fun identifyRecipeHistory(): Completable =
        (userRepository.savedUserId
            ?.let { recipeRepository.reassignRecipeHistory(it) }
            ?: Completable.complete())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns an empty string, not null, when no email has been stored.
     */
    override fun getStoredEmail(): String =
        preferences.lastEmail ?: ""

    /**
     * The presenter uses this value as a prefix and appends a relative path to it directly.
     */
    override fun getBaseUrl(): String =
        environmentProvider.getEnvironment().coopWebUrl.url

    /**
     * Work runs on the io.reactivex.schedulers.Schedulers.io() scheduler and results come back on the main thread for view
     * updates.
     */
    override fun login(username: String, password: String): Single<UserProfile> =
        userRepository.login(username, password)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun forgotPassword(username: String): Completable =
        userRepository.requestPasswordReset(username)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun ensurePrimaryDeliveryAddress(): Completable =
        apiUserRepository.emptyCompletable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun logout(): Completable =
        userRepository.logout()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
