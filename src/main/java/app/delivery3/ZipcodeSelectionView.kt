package app.delivery3

import mvp.BaseView

/**
 * Presenter notified of the zipcode the user picks.
 */
interface ZipcodeSelectionView: BaseView<ChangeZipcodeView> {
    fun onZipcodeSelected(zipcode: String)
}
