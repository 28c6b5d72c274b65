/*
 * Room entity for one API environment: its URL, two type labels and an active flag.
 */
package app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "api_environment_table")
data class ApiEnvironmentItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val url: String,
    val environmentType: String,
    val baseUrlType: String,
    val isActive: Boolean
)
