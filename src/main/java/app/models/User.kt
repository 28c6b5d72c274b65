/*
 * Room entity for a user's stored profile, where every field, the key included, is nullable.
 */
package app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * userId is the primary key, so storing the same userId again targets the same row.
 */
@Entity(tableName = "user_table")
data class User(
    @PrimaryKey val userId: Int?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val id360: String?,

    val medmeraId: Int?,
    val primaryDeliveryAddressId: Int?
)
