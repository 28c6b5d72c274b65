/*
 * Declares the storefront UI callbacks that StorefrontPresenter implements, each turning a user
 * action into navigation, a login prompt, analytics or a preference change. It is bound to
 * StorefrontNavigator, which the presenter calls back to show screens, dialogs and onboarding.
 */
package app.injection.providers

import app.product.CartItem2
import app.calnonor.ProductSectionNodeInfo
import mvp.BaseView
import occ.model.OccCart
import se.ixvalor.coop.repositories.ProductGroupInfo
import shop.navigation.PriroVanType

interface StorefrontView : BaseView<StorefrontNavigator> {
    fun onBackClicked()
    fun onCategorySelected(category: ProductSectionNodeInfo)
    fun onProductInfoClicked(baseProduct: CartItem2)
    fun onSavedCartClicked(savedCart: OccCart)
    fun onCloseClicked()
    fun onSearchSubmitted()
    fun onSavedCartLoginRequired()
    fun onDismissClicked()
    fun onPromoClicked(priroVanType: PriroVanType)
    fun onRetryClicked()
    fun onLatestShopClicked()
    fun onProductClicked(product: CartItem2, fromGroup: ProductGroupInfo)
    fun onProductIdClicked(productId: String)
    fun onOnboardingDismissed()
    fun onCancelClicked()
    fun onDoneClicked()
    fun onStorefrontOpened()
}
