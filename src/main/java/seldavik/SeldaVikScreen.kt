/*
 * Calls the presenter makes to render state, update edit mode, report deletion outcomes and
 * navigate back.
 */
package seldavik

import mvp.BaseView2
import occ.model.OccCart

interface SeldaVikScreen : BaseView2 {

    fun navigateBack()

    fun render(state: ViewState)

    fun onCartDeleted(savedCart: OccCart)

    fun restoreCart(savedCart: OccCart)
    fun setEditModeState(isInEditMode: Boolean, hasItems: Boolean)
}
