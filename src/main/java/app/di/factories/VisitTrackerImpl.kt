/*
 * Passes Instant.now() to AppPreferences.setLocationTimestamp each time recordVisit is called.
 */
package app.di.factories

import app.di.context.AppPreferences
import java.time.Instant

class VisitTrackerImpl(
    private val coopPreferences: AppPreferences
) : VisitTracker {

  /**
   * Store current timestamp
   */
  override fun recordVisit() {

    coopPreferences.setLocationTimestamp(Instant.now())
  }
}
