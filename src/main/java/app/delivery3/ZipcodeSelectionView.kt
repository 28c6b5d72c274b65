package app.delivery3

import mvp.BaseView

/**
 * View notified of the zipcode the user picks.
 */
interface ZipcodeSelectionView: BaseView<ProductVariant> {
    fun onZipcodeSelected(zipcode: String)
}
