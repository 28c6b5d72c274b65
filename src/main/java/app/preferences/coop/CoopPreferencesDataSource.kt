/*
 * Keeps one boolean flag in a preferences DataStore: setBonusModelFeatureEnabled writes it in a
 * transactional edit, and the flow maps each stored snapshot to the flag's value.
 */
package app.preferences.coop

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CoopPreferencesDataSource(
	private val preferences: DataStore<Preferences>
) {
	/**
	 * Emits false while the key has never been written.
	 */
	val bonusModelFeatureEnabledFlow: Flow<Boolean> = preferences.data.map { value ->
		value[PreferenceKeys.bonusModelFeatureEnabledKey] ?: false
	}

	suspend fun setBonusModelFeatureEnabled(enabled: Boolean) {
		preferences.edit {
			it[PreferenceKeys.bonusModelFeatureEnabledKey] = enabled
		}
	}

	private object PreferenceKeys {
		val bonusModelFeatureEnabledKey = booleanPreferencesKey("bonusModelFeatureEnabled")
	}
}
