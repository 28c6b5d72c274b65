/*
 * Declares a view contract that adds one callback, onVisitRequested, to BaseView.
 */
package app.di.factories

import mvp.BaseView

interface VisitContract : BaseView<Any> {
  fun onVisitRequested()
}
