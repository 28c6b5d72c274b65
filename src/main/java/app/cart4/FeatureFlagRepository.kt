/*
 * Exposes the bonus-model feature flag as a Flow and a setter, both gated by
 * BuildFlags.isEnabled(): when the gate is off, reads emit only false and writes do nothing.
 */
package app.cart4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import logging.Logger
import app.core.BuildFlags
import app.preferences.coop.CoopPreferencesDataSource

class FeatureFlagRepository(
  private val coopPreferencesDataSource: CoopPreferencesDataSource
) {

  /**
   * The gate is checked once, when the repository is constructed.
   */
  val enabledFlag: Flow<Boolean> =
    if (BuildFlags.isEnabled()) {
      coopPreferencesDataSource.bonusModelFeatureEnabledFlow
    } else {
      flowOf(false)
    }

  suspend fun setBonusModelEnabled(enabled: Boolean) {
    if (BuildFlags.isEnabled()) {
      try {
        coopPreferencesDataSource.setBonusModelFeatureEnabled(enabled)
      } catch (e: Exception) {
        // Write failures are logged and swallowed, so callers never get the exception.
        Logger.warn(e)
      }
    }
  }
}
