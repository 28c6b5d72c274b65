/*
 * Room row storing the welcome popup version seen; documentId as primary key allows one row each.
 */
package se.meldenia.scanandpay.store.common.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "WelcomePopupVersion")
data class WelcomePopupVersion(
    @PrimaryKey val documentId: String,
    @ColumnInfo(name = "versionSeen") val versionSeen: Int
)
