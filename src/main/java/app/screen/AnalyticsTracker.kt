/*
 * Mirrors the user's login state, account data, selected store and cart, shopping-list, order and
 * favourite-recipe counts into Firebase Analytics user properties while the app is in the
 * foreground. Each source becomes an Observable that logs and reports any error, then emits an
 * empty value and completes instead of failing. Each is shared with replay(1).refCount(), so it
 * connects on the first subscriber and replays its last value. onForeground subscribes to all
 * eleven streams, nine of them behind distinctUntilChanged, and routes each value through
 * dispatchSet or dispatchClear, which check includedFromPhase before writing to Firebase.
 * onBackground clears the subscriptions, so the shared upstream sources lose their subscribers
 * until the next onForeground.
 */
package app.screen

import android.content.Context
import app.cache.ErrorReporter
import app.cart4.AccountRepository
import app.cart4.AccountRepository2
import app.cart4.CartInteractor
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.cart4.OrderManager
import app.cart4.PickupOption
import repositories.RecipeRepository
import app.cart4.ShoppingListRepository
import app.shoppinglist.ShoppingList2
import auth.identity.UserProfile
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import optional.Optional
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.repositories.RalveVioRepository

/**
 * Only context is kept as a field; the other constructor arguments are used once, while the
 * property initializers build the streams.
 */
class AnalyticsTracker(
    private val context: Context,
    identityServerRepository: AccountRepository2,
    mobileApiAccountRepository: AccountRepository,
    ralveVioRepository: RalveVioRepository,
    recipeRepository: RecipeRepository,
    orderRepository: OrderManager,
    cartRepository: CartInteractor,
    shoppingListRepository: ShoppingListRepository,
    sessionRepository: LocationManager2,
    userRepository: LoginManager
) : CoopApplication.ForegroundListener {

    /**
     * Lazy, so the Firebase instance is first fetched when a property is written, not when the
     * tracker is constructed.
     */
    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Holds every subscription made in onForeground; clear() in onBackground disposes them but
     * leaves the container usable for the next onForeground.
     */
    private val disposables = CompositeDisposable()

    /**
     * Any error is logged and reported, then replaced by one EmptyOptional, so the store and
     * zip-code properties get cleared rather than the subscriber receiving onError.
     */
    private val customerSegment: Observable<Optional<PickupOption>> = sessionRepository.observeSelectedStore()
        .doOnError {
            Logger.error(it, "Error observing analytics selected store")
            ErrorReporter.report(it)
        }
        .onErrorReturnItem(Optional.EmptyOptional)
        .replay(1)
        .refCount()

    /**
     * When the cart state wraps no list, the size is null and the subscriber clears the property;
     * a list of 2 carts yields Optional(2), sent as "2".
     */
    private val savedCartCount: Observable<Optional<Int>> = cartRepository.analyticsCartState
        .map { carts ->
            Optional(carts.value?.size)
        }
        .doOnError {
            Logger.error(it, "Error observing analytics saved carts")
            ErrorReporter.report(it)
        }
        .onErrorReturnItem(Optional.EmptyOptional)
        .replay(1)
        .refCount()

    /**
     * Same error fallback as the other counts: an error becomes EmptyOptional, which clears
     * TotalPurchases.
     */
    private val orderCount: Observable<Optional<Int>> = orderRepository.observeOrderCount()
        .doOnError {
            Logger.error(it, "Error observing order count")
            ErrorReporter.report(it)
        }
        .onErrorReturnItem(Optional.EmptyOptional)
        .replay(1)
        .refCount()

    /**
     * One Optional per emitted list, e.g. 3 shopping lists become Optional(3), later sent as "3".
     */
    private val shoppingListCount: Observable<Optional<Int>> = shoppingListRepository.getShoppingLists()
        .map { shoppingLists: List<ShoppingList2> -> Optional(shoppingLists.size) }
        .doOnError {
            Logger.error(it, "Error observing analytics shopping lists")
            ErrorReporter.report(it)
        }
        .onErrorReturnItem(Optional.EmptyOptional)
        .replay(1)
        .refCount()

    /**
     * Labels only the debug log line; "LOGGED" here means the property passed the phase check, not
     * that the user is logged in.
     */
    private fun formatLoggedStatus(logged: Boolean) =
        if (logged) "[LOGGED]" else "[NOT LOGGED]"

    /**
     * Passing null as the value removes the property from Firebase.
     */
    private fun clearUserProperty(propertyKey: UserProperty.PropertyKey) {
        firebaseAnalytics.setUserProperty(propertyKey.propertyName, null)
    }

    /**
     * Only UserId is mapped to Firebase's user id; any other UserIdentity is ignored.
     */
    private fun clearUserIdProperty(identity: UserProperty.UserIdentity) {
        if (identity is UserProperty.UserIdentity.UserId) {
            firebaseAnalytics.setUserId(null)
        }
    }

    /**
     * Properties with includedFromPhase up to 7 reach Firebase; e.g. 8 is written to the debug log
     * and then dropped. The when covers both UserProperty branches, identities and keyed
     * properties.
     */
    private fun dispatchClear(userProperty: UserProperty) {
        val allowCollection = userProperty.includedFromPhase <= 7
        Logger.debug("FirebaseAnalytics [PROPERTY] ${formatLoggedStatus(allowCollection)} [CLEAR] $userProperty")
        if (!allowCollection) return
        when (userProperty) {
            is UserProperty.UserIdentity -> clearUserIdProperty(userProperty)
            is UserProperty.PropertyKey -> clearUserProperty(userProperty)
        }
    }

    private fun setUserProperty(propertyKey: UserProperty.PropertyKey, value: String?) {
        firebaseAnalytics.setUserProperty(propertyKey.propertyName, value)
    }

    /**
     * As with clearing, only the UserId identity calls setUserId; other identities do nothing.
     */
    private fun setUserIdProperty(identity: UserProperty.UserIdentity, value: String?) {
        if (identity is UserProperty.UserIdentity.UserId) {
            firebaseAnalytics.setUserId(value)
        }
    }

    /**
     * Same phase check and routing as dispatchClear, but writes value; a null value here has the
     * same effect as clearing.
     */
    private fun dispatchSet(userProperty: UserProperty, value: String?) {
        val allowCollection = userProperty.includedFromPhase <= 7
        Logger.debug("FirebaseAnalytics [PROPERTY] ${formatLoggedStatus(allowCollection)} [SET] $userProperty = $value")
        if (!allowCollection) return
        when (userProperty) {
            is UserProperty.UserIdentity -> setUserIdProperty(userProperty, value)
            is UserProperty.PropertyKey -> setUserProperty(userProperty, value)
        }
    }

    /**
     * A constant that emits once and completes, so ApiMode is set once per onForeground.
     */
    private val platformName: Observable<String> =
        Observable.just("hybris")
            .replay(1)
            .refCount()

    /**
     * Takes the profile guid; when no profile is present the Optional is empty and the subscriber
     * clears the user id.
     */
    private val userId: Observable<Optional<String>> =
        identityServerRepository.userProfiles.map { user: Optional<UserProfile> ->
            Optional(user.value?.guid)
        }
            .doOnError {
                Logger.error(it, "Error fetching user id string")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(Optional.EmptyOptional)
            .replay(1)
            .refCount()

    private fun Boolean.formatBooleanString() = if (this) "true" else "false"

    /**
     * Unlike the other streams, an error is neither logged nor reported; it becomes "false", so
     * LoggedIn is always set and never cleared.
     */
    private val loggedInString: Observable<String> =
                userRepository.observeIsLoggedIn()
                    .map { it.formatBooleanString() }
                    .onErrorReturnItem(false.formatBooleanString())
                    .replay(1)
                    .refCount()

    /**
     * No profile gives EmptyOptional, which clears Member; otherwise hasMedmeraAccount() is sent
     * as "true" or "false".
     */
    private val loggedInFlag: Observable<Optional<String>> =
        identityServerRepository.userProfiles.map {
            val flag = it.value?.hasMedmeraAccount()
            flag?.let{
                Optional(it.formatBooleanString())
            } ?: Optional.EmptyOptional
        }.onErrorReturnItem(Optional.EmptyOptional)
            .replay(1)
            .refCount()

    /**
     * Uses the account's accountCategory; a missing account empties the Optional and clears
     * CustomerType.
     */
    private val mobileAccountId: Observable<Optional<String>> =
        mobileApiAccountRepository.accountState.map {
            Optional(it.value?.accountCategory)
        }.onErrorReturnItem(Optional.EmptyOptional)
            .replay(1)
            .refCount()

    /**
     * switchMap drops the recipe subscription whenever the login state changes; while logged out
     * it emits EmptyOptional, so SavedRecipes is cleared.
     */
    private val favoriteRecipeCount: Observable<Optional<Int>> =
                userRepository.observeIsLoggedIn().switchMap { isLoggedIn ->
                    if (isLoggedIn) {
                        recipeRepository.observeRecipeIds()
                            .map { recipeIds ->
                                Optional(recipeIds.value?.size)
                            }
                    } else {
                        Observable.just<Optional<Int>>(Optional.EmptyOptional)
                    }
                }
                    .doOnError {
                        Logger.error(it, "Error observing local favorite recipes")
                        ErrorReporter.report(it)
                    }
                    .onErrorReturnItem(Optional.EmptyOptional)
                    .replay(1)
                    .refCount()

    /**
     * Emits the profile's customer type code, or empty when there is no profile or no type.
     */
    private val customerNumber: Observable<Optional<String>> =
        identityServerRepository.userProfiles.map { opt ->
            Optional(opt.value?.customerType?.code)
        }.doOnError {
            Logger.error(it, "Error fetching user type")
            ErrorReporter.report(it)
        }
            .onErrorReturnItem(Optional.EmptyOptional)
            .replay(1)
            .refCount()

    /**
     * Each call adds one subscription per stream to disposables; onBackground removes them again.
     */
    override fun onForeground() {
        disposables.add(
            customerNumber.distinctUntilChanged().subscribe({
                clearUserProperty(UserProperty.PropertyKey.CustomerSegment())
            }, {
                Logger.error(it, "Error observing analytics customer segment")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            loggedInFlag.distinctUntilChanged().subscribe({
                val member = UserProperty.PropertyKey.Member()
                // dispatchSet returns Unit, never null, so the elvis branch runs only when the
                // value is null.
                it.value?.let { value -> dispatchSet(member, value) } ?: dispatchClear(member)
            }, {
                Logger.error(it, "Error observing analytics customer type")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            mobileAccountId.distinctUntilChanged().subscribe({
                val customerType = UserProperty.PropertyKey.CustomerType()
                it.value?.let { value -> dispatchSet(customerType, value) } ?: dispatchClear(customerType)
            }, {
                Logger.error(it, "Error observing analytics customer type")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            loggedInString.distinctUntilChanged().subscribe({ isLoggedStatusString ->
                val loggedIn = UserProperty.PropertyKey.LoggedIn()
                dispatchSet(loggedIn, isLoggedStatusString)
            }, {
                Logger.error(it, "Error observing analytics logged in status")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            userId.distinctUntilChanged().subscribe({
                val userIdProperty = UserProperty.UserIdentity.UserId()
                // This goes to Firebase's setUserId, not to a named user property.
                it.value?.let { value -> dispatchSet(userIdProperty, value) } ?: dispatchClear(userIdProperty)
            }, {
                Logger.error(it, "Error observing analytics user id")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            savedCartCount.distinctUntilChanged().subscribe({
                val seldaVik = UserProperty.PropertyKey.SeldaVik()
                // e.g. Optional(2) sends "2" for SeldaVik; an empty or null-size Optional clears
                // it.
                it?.value?.let { count -> dispatchSet(seldaVik, count.toString()) } ?: dispatchClear(seldaVik)
            }, {
                Logger.error(it, "Error observing analytics saved carts")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            platformName.distinctUntilChanged().subscribe({
                val apiMode = UserProperty.PropertyKey.ApiMode()
                if (it != null) {
                    dispatchSet(apiMode, it)
                }
            }, {
                Logger.error(it, "Error observing analytics api mode")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            shoppingListCount.distinctUntilChanged().subscribe({
                val shoppingLists = UserProperty.PropertyKey.ShoppingLists()
                it?.value?.let { count -> dispatchSet(shoppingLists, count.toString()) } ?: dispatchClear(shoppingLists)
            }, {
                Logger.error(it, "Error observing analytics shopping lists")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            customerSegment.distinctUntilChanged().subscribe({
                val selectedStoreId = UserProperty.PropertyKey.Selected.SelectedStoreId()
                val selectedZipCode = UserProperty.PropertyKey.Selected.SelectedZipCode()
                // Exactly one of the two properties stays set: setting the zip code clears the
                // store id and the reverse. Spaces are removed from the zip code, e.g. "123 45"
                // becomes "12345".
                val selected = it.value
                if (selected != null) {
                    when (selected) {
                        is PickupOption.ZipcodeStoreOption -> {
                            dispatchSet(selectedZipCode, selected.fromZipcode.replace(" ", ""))
                            dispatchClear(selectedStoreId)
                        }
                        is PickupOption.PickupStoreOption -> {
                            dispatchSet(selectedStoreId, selected.pickupStore.pickupStoreIdentifier.identifier)
                            dispatchClear(selectedZipCode)
                        }
                    }
                } else {
                    // No selection, including the error fallback, clears both properties.
                    dispatchClear(selectedStoreId)
                    dispatchClear(selectedZipCode)
                }
            }, {
                Logger.error(it, "Error observing analytics selected store")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            orderCount.subscribe({
                val totalPurchases = UserProperty.PropertyKey.TotalPurchases()
                it.value?.let { count -> dispatchSet(totalPurchases, count.toString()) } ?: dispatchClear(totalPurchases)
            }, {
                Logger.error(it, "Error observing analytics total order count")
                ErrorReporter.report(it)
            })
        )

        disposables.add(
            favoriteRecipeCount.subscribe({
                val savedRecipes = UserProperty.PropertyKey.SavedRecipes()
                it?.value?.let { count -> dispatchSet(savedRecipes, count.toString()) } ?: dispatchClear(savedRecipes)
            }, {
                Logger.error(it, "Error observing analytics saved recipes count")
                ErrorReporter.report(it)
            })
        )

        // Written straight to Firebase, without the phase check or debug log used by
        // dispatchClear.
        firebaseAnalytics.setUserProperty("bought_point_products", null)
    }

    override fun onBackground() {
        // Disposing the subscriptions lowers each shared stream's subscriber count to zero, and
        // refCount then disconnects its upstream source.
        disposables.clear()
    }
}
