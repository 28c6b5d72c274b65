/*
 * Presenter that hands each onVisitRequested call straight to its VisitTracker model.
 */
package app.di.factories

import mvp.BasePresenter

class VisitPresenter(model: VisitTracker) : BasePresenter<Any, VisitTracker>(model),
    VisitContract {
  override fun onVisitRequested() {
    model.recordVisit()
  }
}
