/*
 * Implements StorefrontModel by delegating to injected collaborators, with login state from
 * LoginManager, the cart edit-mode stream from CartInteractor and onboarding flags from
 * AppPreferences. trackProductAdded reads the current delivery mode and logs a SelectItemEvent
 * whose store fields depend on the CartState subtype. The class holds no state beyond its
 * constructor references.
 */
package app.injection.providers

import analytics.events.EcommerceEvent2
import app.analytics.toProduct
import app.cart4.CartInteractor
import app.cart4.CartState
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.di.context.AppPreferences
import app.product.CartItem2
import app.screen.FirebaseTracker
import io.reactivex.Observable
class StorefrontModelImpl(
    private val cartRepository: CartInteractor,
    private val userRepository: LoginManager,
    private val sessionRepository: LocationManager2,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val coopPreferences: AppPreferences
) : StorefrontModel {
    override fun isUserLoggedIn(): Boolean = userRepository.hasCurrentUser

    /**
     * Emits the cart's edit-mode flag, which the presenter keeps as cartAvailable.
     */
    override fun observeCartState(): Observable<Boolean> =
        cartRepository.isInEditMode

    override fun trackProductAdded(baseProduct: CartItem2) {
        // In zipcode mode the store name comes from the cart's store, while in store mode it comes
        // from the state itself. The point-of-service id comes from the cart in both cases, and
        // either field is null when the cart is null.
        when (val cartState = sessionRepository.deliveryMode) {
            is CartState.ZipcodeState -> {
                coopFirebaseAnalytics.logEvent(
                    EcommerceEvent2.SelectItemEvent(
                        cartState.cart?.coopStore?.displayName,
                        cartState.cart?.getPointOfServiceInfo()?.identifier,
                        baseProduct.toProduct()
                    )
                )
            }

            is CartState.StoreState -> {
                coopFirebaseAnalytics.logEvent(
                    EcommerceEvent2.SelectItemEvent(
                        cartState.storeName,
                        cartState.cart?.getPointOfServiceInfo()?.identifier,
                        baseProduct.toProduct()
                    )
                )
            }

            else -> {
                // Any other delivery mode still logs the selection, but with no store name or
                // point-of-service id.
                coopFirebaseAnalytics.logEvent(
                    EcommerceEvent2.SelectItemEvent(
                        null,
                        null,
                        baseProduct.toProduct()
                    )
                )
            }
        }
    }

    override fun resetNavigationPreferences() {
        // Only marks the onboarding as seen in AppPreferences; the presenter calls this when
        // onboarding is dismissed.
        coopPreferences.setHasSeenHandlaOnboarding()
    }

    /**
     * True until setHasSeenHandlaOnboarding has been called.
     */
    override fun isOnboardingPending(): Boolean = !coopPreferences.hasSeenHandlaOnboarding()
}
