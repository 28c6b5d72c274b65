/*
 * Records and reads which welcome popup version was seen per document; setVersionSeen replaces any
 * existing row with the same documentId.
 */
package se.meldenia.scanandpay.store.common.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import se.meldenia.scanandpay.store.common.data.model.WelcomePopupVersion

@Dao interface WelcomePopupVersionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setVersionSeen(welcomePopupVersion: WelcomePopupVersion)

    @Query("SELECT versionSeen FROM WelcomePopupVersion WHERE documentId = :documentId")
    suspend fun getVersionById(documentId: String): Int
}
