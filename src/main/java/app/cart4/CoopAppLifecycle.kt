/*
 * On each foreground event, this class starts five background jobs: it watches the selected store,
 * downloads user info whenever the user becomes logged in, fills the shopping list product
 * database, runs the address call on login, and downloads store configurations. Every subscription
 * goes into one shared bag, and onBackground ends them all. Each error is logged and reported,
 * never rethrown.
 */
package app.cart4

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import optional.Optional
import se.ixvalor.coop.CoopApplication
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.cache.ErrorReporter

class CoopAppLifecycle(
    private val sessionRepository: LocationManager2,
    private val userRepository: LoginManager,
    private val apiUserRepository: UserAddressService,
    private val shoppingListProductRepository: ShoppingListProductRepository,
    private val storeConfigurationsRepository: StoreConfigRepository,
) : CoopApplication.ForegroundListener {

    /**
     * This bag owns every subscription that onForeground starts. Calls should alternate with
     * onBackground, because each onForeground adds a fresh set of subscriptions next to any that
     * are still running.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onForeground() {
        // The emitted store values are ignored. An upstream error is reported and then replaced by
        // an empty Optional, so the stream ends quietly.
        disposables.add(
            sessionRepository.observeSelectedStore()
                .doOnError { error ->
                    Logger.log.e(error, "Error observing store")
                    ErrorReporter.report(error)
                }
                .onErrorReturnItem(Optional.empty())
                .subscribe(Consumer { }, Consumer { error ->
                    Logger.log.e(error, "Error observing store")
                    ErrorReporter.report(error)
                })
        )

        // distinctUntilChanged stops repeated equal login values from restarting the download.
        // switchMapCompletable disposes a running download when the state changes. For example,
        // true then false cancels the download, and the false case completes at once.
        disposables.add(
            userRepository.observeIsLoggedIn()
                .distinctUntilChanged()
                .switchMapCompletable(UserUpdateOnLogin())
                .subscribe(
                    Action { },
                    Consumer { error ->
                        Logger.log.e(error, "Error updating user")
                        ErrorReporter.report(error)
                    }
                )
        )

        // This is a one-shot job, run again on every foreground event.
        disposables.add(
            shoppingListProductRepository.ensureDatabaseHasProducts()
                .subscribe(
                    Action { },
                    Consumer { error ->
                        Logger.log.e(error, "Error populating shopping list database")
                        ErrorReporter.report(error)
                    }
                )
        )

        // This follows the same login pattern as the user download, but for the address call.
        disposables.add(
            userRepository.observeIsLoggedIn()
                .distinctUntilChanged()
                .switchMapCompletable(AddressRefreshOnLogin())
                .subscribe(
                    Action { },
                    Consumer { error ->
                        Logger.log.e(error, "Error ensuring primary address")
                        ErrorReporter.report(error)
                    }
                )
        )

        // This is a one-shot download that repeats on each foreground event.
        disposables.add(
            storeConfigurationsRepository.downloadStoreConfigurations()
                .subscribe(
                    Action { },
                    Consumer { error ->
                        Logger.log.e(error, "Error fetching store configs")
                        ErrorReporter.report(error)
                    }
                )
        )
    }

    override fun onBackground() {
        // Clearing the bag ends every subscription started in onForeground. The bag stays
        // usable, so work restarted on the next onForeground runs normally.
        disposables.clear()
    }

    private inner class UserUpdateOnLogin : (Boolean) -> CompletableSource {
        /**
         * Download errors are reported and then completed, so the outer login stream survives and
         * still reacts to later login changes.
         */
        override fun invoke(isLoggedIn: Boolean): CompletableSource =
            if (isLoggedIn) userRepository.downloadUserInfo()
                .doOnError { error ->
                    Logger.log.e(error, "Error updating user")
                    ErrorReporter.report(error)
                }
                .onErrorComplete()
            else Completable.complete()
    }

    private inner class AddressRefreshOnLogin : (Boolean) -> CompletableSource {
        /**
         * Errors are swallowed here so the outer switchMap keeps listening for login changes.
         */
        override fun invoke(isLoggedIn: Boolean): CompletableSource =
            if (isLoggedIn) apiUserRepository.emptyCompletable()
                .doOnError { error ->
                    Logger.log.e(error, "Error ensuring primary address")
                    ErrorReporter.report(error)
                }
                .onErrorComplete()
            else Completable.complete()
    }

}
