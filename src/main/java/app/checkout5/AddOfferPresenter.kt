/*
 * Declares the presenter side of the offer screen, whose one action creates a shopping list from a
 * name the user typed.
 */
package app.checkout5

import mvp.BaseView

interface AddOfferPresenter : BaseView<AddOfferView> {

    fun onConfirmCreate(name: String)
}
