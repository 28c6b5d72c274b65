/*
 * Contract for the storefront model, covering login and onboarding checks, a boolean cart-state
 * stream, product-selection tracking and the onboarding reset.
 */
package app.injection.providers

import app.product.CartItem2
import io.reactivex.Observable
import mvp.BaseModel

interface StorefrontModel : BaseModel {
    fun isUserLoggedIn(): Boolean
    fun observeCartState(): Observable<Boolean>
    fun trackProductAdded(baseProduct: CartItem2)
    fun resetNavigationPreferences()
    fun isOnboardingPending(): Boolean
}
