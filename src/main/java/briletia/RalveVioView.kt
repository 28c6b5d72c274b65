/*
 * Declares a view contract that adds a refresh request to BaseView.
 */
package briletia

import mvp.BaseView

interface RalveVioView : BaseView<BrileTiaView> {
    fun refresh()
}
