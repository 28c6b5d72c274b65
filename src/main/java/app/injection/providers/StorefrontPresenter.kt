/*
 * Turns storefront UI callbacks into ShopNavigation routes and analytics events. Most handlers
 * push a route onto eventSubject, and onStart subscribes to it and forwards each route to
 * view.navigate; back, close, dismiss, retry, cancel and done pop the back stack directly instead.
 * onStart also sends an initial route once, tracks cart availability from the model's stream, and
 * shows pending onboarding at most once per presenter instance. Only navigationInitialized is
 * saved and restored, so the initial route is not repeated after recreation.
 */
package app.injection.providers

import android.os.Parcelable
import analytics.events.EcommerceEvent2
import app.cache.ErrorReporter
import app.cart4.EntryPoint
import app.product.CartItem2
import app.product.ProductReference
import app.calnonor.CalnoNorNavigationState
import app.calnonor.ProductSectionNodeInfo
import app.screen.FirebaseTracker
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter
import occ.model.OccCart
import logging.Logger
import io.reactivex.subjects.PublishSubject
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import shop.navigation.PriroVanType
import shop.navigation.ShopNavigation

class StorefrontPresenter(
    model: StorefrontModel,
    coopFirebaseAnalytics: FirebaseTracker
) : BasePresenter<StorefrontNavigator, StorefrontModel>(model), StorefrontView {
    /**
     * Latest value of observeCartState, which is false until the stream emits and is reset to
     * false on error. It is passed as the order-edit-mode flag in product detail routes.
     */
    private var cartAvailable = false
    private var navigationInitialized = false
    /**
     * Not part of State, so a still-pending onboarding can show again after the presenter is
     * recreated.
     */
    private var onboardingShown = false
    private val analytics = coopFirebaseAnalytics
    /**
     * A PublishSubject does not replay, so routes emitted before onStart subscribes never reach
     * the view.
     */
    private val eventSubject = PublishSubject.create<ShopNavigation>()

    /**
     * Saved-state payload holding only whether the initial route has been sent.
     */
    @Parcelize
    data class State(val hasInitializedNavigation: Boolean) : Parcelable

    override fun onBackClicked() {
        view.popBackstack()
    }

    override fun onCategorySelected(category: ProductSectionNodeInfo) {
        eventSubject.onNext(ShopNavigation.ProductCategory(CalnoNorNavigationState.Section(category)))
    }

    override fun onProductInfoClicked(baseProduct: CartItem2) {
        eventSubject.onNext(ShopNavigation.ProductGroup(baseProduct.article))
    }

    override fun onSavedCartClicked(savedCart: OccCart) {
        eventSubject.onNext(ShopNavigation.SavedCartDetail(savedCart))
    }

    override fun onCloseClicked() {
        view.popBackstack()
    }

    override fun onSearchSubmitted() {
        // The search screen always opens with an empty query.
        eventSubject.onNext(ShopNavigation.ProductSearch(""))
    }

    /**
     * A logged-in user goes to ProductFiltersRoute, and anyone else gets the saved-cart login
     * dialog.
     */
    override fun onSavedCartLoginRequired() {
        if (model.isUserLoggedIn()) {
            eventSubject.onNext(ShopNavigation.ProductFiltersRoute)
        } else {
            view.showLoginDialog(R.string.login_dialog_title, R.string.storefront_saved_cart_login_dialog_message)
        }
    }

    override fun onDismissClicked() {
        view.popBackstack()
    }

    /**
     * Only SHOP_1 maps to a route; every other type is logged as a warning and produces no
     * navigation.
     */
    override fun onPromoClicked(priroVanType: PriroVanType) {
        val route = when (priroVanType) {
            PriroVanType.SHOP_1 -> ShopNavigation.LandingRoute
            else -> null
        }
        if (route != null) {
            eventSubject.onNext(route)
        } else {
            Logger.w("Promo navigation not implemented for type $priroVanType")
        }
    }

    override fun onRetryClicked() {
        view.popBackstack()
    }

    /**
     * A logged-in user goes to PromotionsRoute, and anyone else gets the latest-shop login dialog.
     */
    override fun onLatestShopClicked() {
        if (model.isUserLoggedIn()) {
            eventSubject.onNext(ShopNavigation.PromotionsRoute)
        } else {
            view.showLoginDialog(R.string.login_dialog_title, R.string.storefront_latest_shop_login_dialog_message)
        }
    }

    /**
     * Builds the detail route with the current cartAvailable and logs list and item view events,
     * with the price falling back to 0.0 when unitPrice is null. It then emits the route before
     * reporting the selection through the model.
     */
    override fun onProductClicked(product: CartItem2, fromGroup: ProductGroupInfo) {
        val detail = ShopNavigation.ProductDetail(
            product.article.apiProductIdentifier,
            fromGroup,
            product.article.toProductTrackingData(),
            cartAvailable,
            product.article.entityEventData?.slotId,
            product.article.campaignName
        )
        analytics.logEvent(
            EcommerceEvent2.ViewItemListEvent(
                fromGroup.productGroupType.name,
                product.article.productCode
            )
        )
        analytics.logEvent(
            EcommerceEvent2.ViewItemEvent(
                product.unitPrice ?: 0.0,
                "SEK"
            )
        )
        eventSubject.onNext(detail)
        model.trackProductAdded(product)
    }

    override fun onProductIdClicked(productId: String) {
        // No group context exists for a bare id, so the browse group is used. A link's product id is
        // its EAN, the key that products are looked up and matched by.
        val detail = ShopNavigation.ProductDetail(
            ApiProductIdentifier(ProductReference.ProductEan(productId), null),
            ProductGroupInfo(EntryPoint.BROWSE),
            productTrackingData = null,
            isOrderEditMode = cartAvailable,
            slotId = null
        )
        eventSubject.onNext(detail)
    }

    override fun onOnboardingDismissed() {
        model.resetNavigationPreferences()
    }

    override fun onCancelClicked() {
        view.popBackstack()
    }

    override fun onDoneClicked() {
        view.popBackstack()
    }

    override fun onStorefrontOpened() {
        eventSubject.onNext(ShopNavigation.CategoryListRoute)
    }

    override fun onStart() {
        super.onStart()
        // The initial route is sent once per saved state. navigationInitialized is restored in
        // restoreState, which prevents a second push after recreation.
        if (!navigationInitialized) {
            view.navigate(ShopNavigation.BackRoute)
            navigationInitialized = true
        }
        // Errors on the cart stream set cartAvailable to false instead of propagating.
        addDisposable(
            model
                .observeCartState()
                .subscribe(
                    { cartAvailable = it },
                    { cartAvailable = false }
                )
        )
        // Routes reach the view only while this subscription is active; stream errors are logged
        // and reported.
        addDisposable(eventSubject.subscribe(
            { shopNavigation -> view.navigate(shopNavigation) },
            { error ->
                Logger.e(error, "Error in shop navigation")
                ErrorReporter.report(error)
            }
        ))
        // onboardingShown prevents showing onboarding again on later starts of the same instance,
        // even while it is still pending.
        if (model.isOnboardingPending() && !onboardingShown) {
            onboardingShown = true
            view.showOnboarding()
        }
    }

    override fun saveState(): Parcelable {
        return State(navigationInitialized)
    }

    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)
        // Null or foreign state leaves navigationInitialized unchanged, so the initial route is
        // still sent on the next start.
        if (state is State) {
            navigationInitialized = state.hasInitializedNavigation
        }
    }
}
