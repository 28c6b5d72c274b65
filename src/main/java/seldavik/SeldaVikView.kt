/*
 * Actions the screen forwards to the presenter: deletion, edit mode, back press.
 */
package seldavik

import mvp.BaseView
import occ.model.OccCart

interface SeldaVikView : BaseView<SeldaVikScreen> {

    fun deleteSavedCart(savedCart: OccCart)

    fun enterEditMode()

    fun onBackPressed()
}
