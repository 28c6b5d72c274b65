/*
 * Implements the cart model by wrapping three collaborators. observeCartState passes the cart
 * interactor's isInEditMode stream straight through. addProductToCart only logs a SelectItemEvent
 * to the Firebase tracker, filling in store details from whichever delivery mode the session
 * reports; the cart itself is not changed here.
 */
package cart

import analytics.events.EcommerceEvent2 as EcommerceEvent
import app.analytics.toProduct
import app.cart4.CartInteractor
import app.cart4.CartState
import app.cart4.LocationManager2
import app.product.CartItem
import app.screen.FirebaseTracker
import io.reactivex.Observable
class CartModelImpl constructor(
    private val cartRepository: CartInteractor,
    private val sessionRepository: LocationManager2,
    private val coopFirebaseAnalytics: FirebaseTracker,
) : CartModel {

    override fun observeCartState(): Observable<Boolean> {
        return cartRepository.isInEditMode
    }

    override fun addProductToCart(product: CartItem) {
        // Store details depend on the mode: zipcode mode takes the name from the cart's store,
        // store mode from the state, and any other mode sends only the item.
        when (val state = sessionRepository.currentDeliveryMode) {
            is CartState.ZipcodeState -> {
                coopFirebaseAnalytics.logEvent(
                    EcommerceEvent.SelectItemEvent(
                        storeName = state.cart?.coopStore?.displayName,
                        storeId = state.cart?.getPointOfServiceInfo()?.identifier,
                        item = product.toProduct()
                    )
                )
            }
            is CartState.StoreState -> {
                coopFirebaseAnalytics.logEvent(
                    EcommerceEvent.SelectItemEvent(
                        storeName = state.storeName,
                        storeId = state.cart?.getPointOfServiceInfo()?.identifier,
                        item = product.toProduct()
                    )
                )
            }
            else -> {
                // Covers any delivery mode other than the two handled above, so an event is logged
                // in every case.
                coopFirebaseAnalytics.logEvent(
                    EcommerceEvent.SelectItemEvent(
                        item = product.toProduct()
                    )
                )
            }
        }
    }
}
