package app.orderlookup

import quavano.QuavaNoDialog

/**
 * The recently bought orders dialog's component, as OrderStatusComponent builds it.
 */
internal interface QuavaNoPresenterImpl {
    fun inject(dialog: QuavaNoDialog)
}
