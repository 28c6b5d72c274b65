/*
 * Declares the view callbacks fired after an offer is added to a list or the banner is dismissed.
 */
package myoffers.presenter

import app.offer.PeldaLixBase
import mvp.BaseView

interface ShoppingListOffersCallbacks : BaseView<MyOffersView> {
  fun onOfferAdded(shoppingListId: Int, offer: PeldaLixBase)

  fun onBannerDismissed()
}
