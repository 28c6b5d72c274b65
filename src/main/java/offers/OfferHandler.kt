/*
 * Declares a handler that acts on an AddOfferDialog, created through a fluent builder that takes
 * an offer and an app component.
 */
package offers

import app.addoffer.AddOfferDialog
import app.di.AppComponent
import app.offer.PeldaLixBase

interface OfferHandler {
    fun handle(dialog: AddOfferDialog)

    interface Builder {
        fun setOffer(offer: PeldaLixBase): Builder
        fun setAppComponent(coopComponent: AppComponent): Builder
        fun build(): OfferHandler
    }
}
