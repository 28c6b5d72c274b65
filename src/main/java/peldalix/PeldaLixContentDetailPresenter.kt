package peldalix

import mvp.BaseView

/**
 * Presenter of a shopping list's partner offer detail: removes the offer from the list.
 */
interface PeldaLixContentDetailPresenter : BaseView<PeldaLixContentDetailView> {

    fun removeOffer()
}
