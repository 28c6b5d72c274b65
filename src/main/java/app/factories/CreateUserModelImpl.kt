/*
 * Implements the account-creation model by delegating to a login manager, an event source and an
 * environment provider. Both network chains are subscribed on the IO scheduler and deliver their
 * results on the Android main thread, so presenters can touch views directly in their callbacks.
 */
package app.factories

import app.cart4.DynamicYieldEvents
import app.cart4.LoginManager
import app.di.network.EnvironmentProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class CreateUserModelImpl(
    private val userRepository: LoginManager,
    private val eventRepository: DynamicYieldEvents,
    private val environmentProvider: EnvironmentProvider) :
    CreateUserModel {

    override fun postSignUpEvent(): Completable {
        // ignoreElements drops every emitted item, so callers see only completion or an error.
        return eventRepository.postSignupEvent2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
    }

    override fun getBaseUrl(): String {
        return environmentProvider.getEnvironment().coopWebUrl.url
    }

    /**
     * andThen subscribes to the login only after registerAccount completes, so a registration
     * error skips the login and goes straight to the subscriber. The login call itself is made
     * while the chain is built; only its subscription waits.
     */
    override fun createUser(email: String, password: String, acceptsNewsletters: Boolean, isCompany: Boolean): Completable {
        return userRepository
            .registerAccount(email, password, acceptsNewsletters, isCompany)
            .andThen(userRepository.login(email, password).ignoreElement())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
