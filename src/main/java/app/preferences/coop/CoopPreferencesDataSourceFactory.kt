/*
 * Builds a CoopPreferencesDataSource on a preferences DataStore that has no migrations and is
 * backed by a file in the context's datastore directory.
 */
package app.preferences.coop

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory

class CoopPreferencesDataSourceFactory() {
	fun create(context: Context): CoopPreferencesDataSource {
		val dataStore = PreferenceDataStoreFactory.create(
			migrations = emptyList(),
			produceFile = { context.dataStoreFile("prefs.preferences_pb") }
		)

		return CoopPreferencesDataSource(dataStore)
	}
}
