package app.di.factories

import mvp.BaseModel

/**
 * Model side of the visit flow; records when a visit happened.
 */
interface VisitTracker : BaseModel {
  /**
   * Store current timestamp
   */
  fun recordVisit()
}
