/*
 * Implements the dashboard presenter by forwarding each call to one of the injected repositories
 * or to the analytics tracker. Every Rx type it returns is subscribed on the RxJava io scheduler
 * and observed on the Android main thread, so the UI can subscribe and touch views directly. The
 * user, primary account and has-engagements streams cache their latest value in a nullable field
 * through doOnNext. Each of these passes a reader of that field and an error handler to
 * materializeWithStart, which yields Result2 values. The private objects are the stateless mapping
 * and error-reporting functions used by those chains.
 */
package app.dashboard

import analytics.events.ImpressionEvent
import app.banking.model.ExternalEngagement
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.AccountRepository2
import app.cart4.EngagementRepository
import app.cart4.LoginManager
import app.cart4.PrimaryEngagementAccount
import app.cart4.RemoteConfigRepository2
import app.cart4.ShoppingListRepository
import app.screen.FirebaseTracker
import app.shoppinglist.ShoppingList2
import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import logging.Logger
import loyalty.ExpiringPoints
import loyalty.LoyaltyMatrix
import app.ixradex.materializeWithStart
import se.ixvalor.coop.repositories.BankIdRepository
import se.ixvalor.coop.repositories.RalveVioRepository
import se.ixvalor.network.config.Crossword
import se.ixvalor.network.config.Quiz
import optional.Optional

class DashboardPresenterImpl(
    private val userRepository: LoginManager,
    private val identityServerRepository: AccountRepository2,
    private val ralveVioRepository: RalveVioRepository,
    private val engagementRepository: EngagementRepository,
    private val bankIdRepository: BankIdRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val coopFirebaseAnalytics: FirebaseTracker
) : DashboardPresenter {

    /**
     * Latest profile from observeUser, null until the first emission. It is shared by every
     * subscription on this instance and written in doOnNext before observeOn, so the write happens
     * on the emitting thread, not the main thread.
     */
    private var userState: Optional<UserProfile>? = null

    /**
     * Plays the same caching role as userState, for observePrimaryAccount.
     */
    private var primaryAccount: Optional<PrimaryEngagementAccount>? = null

    /**
     * Plays the same caching role for observeHasEngagements; null means no value yet, which is
     * distinct from false.
     */
    private var hasEngagements: Boolean? = null

    // Read once when the presenter is created
    private val crossword: Crossword? = remoteConfigRepository.crossword


    /**
     * doOnNext sits before materializeWithStart so that the { userState } lambda reads the newest
     * profile; failures go to UserErrorHandler.
     */
    override fun observeUser(): Observable<Result2<Optional<UserProfile>>> =
        identityServerRepository.userProfiles
            .doOnNext { userState = it }
            .materializeWithStart({ userState }, UserErrorHandler)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observePointBalance() = ralveVioRepository.observePointBalanceV1()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeRalveVio(): Observable<LoyaltyMatrix> = ralveVioRepository
        .observeLoyaltyMatrix()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeLoyaltyLevels(): Observable<List<ExpiringPoints>> =
        ralveVioRepository.observeExpiringPoints()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun isRemoteFeatureEnabled(): Boolean = remoteConfigRepository.isRalvaVelEnabled

    /**
     * switchMap disposes the previous inner stream whenever login state changes, so after logout
     * the repository lists stop flowing and EmptyOptional is emitted. When logged in with zero
     * lists, the stream gives PresentOptional(emptyList), which lets callers tell no lists apart
     * from being logged out.
     */
    override fun observeShoppingLists(): Observable<Optional<List<ShoppingList2>>> =
        userRepository.observeIsLoggedIn().switchMap { isLoggedIn ->
            if (isLoggedIn) {
                shoppingListRepository.getShoppingLists()
                    .map(ListToResultMapper)
            } else {
                Observable.just(Optional.EmptyOptional)
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Plain synchronous read with no scheduler applied, so it runs on the caller's thread.
     */
    override fun getRemoteSettings() = remoteConfigRepository.defaultPoints

    /**
     * Returns the value captured at construction; later remote config changes are not reflected
     * here.
     */
    override fun getCrossword() = crossword

    override fun logout(): Completable = userRepository.logout()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun createShoppingList(name: String): Single<Optional<Int>> =
        shoppingListRepository.createShoppingList(name)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2> =
        shoppingListRepository.observeShoppingList2(shoppingListId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Logs the analytics event on the caller's thread, with no scheduler involved.
     */
    override fun trackPointsEvent(points: Long, daysUntilExpire: Long) {
        coopFirebaseAnalytics.logEvent(ImpressionEvent(points, daysUntilExpire))
    }

    override fun observePrimaryAccount(): Observable<Result2<Optional<PrimaryEngagementAccount>>> =
        engagementRepository.observePrimaryEngagement()
            .doOnNext { primaryAccount = it }
            .materializeWithStart({ primaryAccount }, PrimaryAccountErrorHandler)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeBankIdLinked(): Observable<Boolean> =
        bankIdRepository.observeHasRecentlyAuthenticated()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The Optional engagement list is reduced to a Boolean before caching, so hasEngagements is
     * true only when at least one engagement exists.
     */
    override fun observeHasEngagements(): Observable<Result2<Boolean>> =
        engagementRepository.getPrimaryEngagement()
            .map(HasNonEmptyItemsFunction)
            .doOnNext { hasEngagements = it }
            .materializeWithStart({ hasEngagements }, EngagementErrorHandler)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Observable.just(Unit).flatMap defers observeQuizEnabled until subscription, so the flag is
     * read on the io scheduler. Each true flag emission merges in observeMemberQuiz2, and each
     * false emits EmptyOptional.
     */
    override fun observeMembershipQuiz(): Observable<Optional<Quiz>> =
        Observable.just(Unit)
            .flatMap { remoteConfigRepository.observeQuizEnabled() }
            .flatMap { enabled ->
                if (enabled) {
                    remoteConfigRepository.observeMemberQuiz2()
                } else {
                    Observable.just(Optional.EmptyOptional)
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Error handler for observeHasEngagements; it logs and then reports each failure to
     * ErrorReporter.
     */
    private object EngagementErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing engagements")
            ErrorReporter.reportError(error)
        }
    }

    /**
     * Returns false when toNullable() gives null or an empty list; for example, a present list of
     * two engagements gives true.
     */
    private object HasNonEmptyItemsFunction : (Optional<List<ExternalEngagement>>) -> Boolean {
        override fun invoke(externalEngagements: Optional<List<ExternalEngagement>>) =
            !externalEngagements.toNullable().isNullOrEmpty()
    }

    /**
     * Always wraps, even an empty list, so the logged-in branch of observeShoppingLists never
     * emits EmptyOptional.
     */
    private object ListToResultMapper : (List<ShoppingList2>) -> Optional<List<ShoppingList2>> {
        override fun invoke(items: List<ShoppingList2>): Optional<List<ShoppingList2>> =
            Optional.PresentOptional(items)
    }

    /**
     * Error handler for observePrimaryAccount; it logs and reports each failure in the same way as
     * the other handlers.
     */
    private object PrimaryAccountErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing primary financial account")
            ErrorReporter.reportError(error)
        }
    }

    /**
     * Error handler for observeUser, with the same log-then-report steps.
     */
    private object UserErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing user")
            ErrorReporter.reportError(error)
        }
    }
}
