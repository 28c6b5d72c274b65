/*
 * Room entity for one search text entered by a user, with a use count and a last-modified time.
 */
package app.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * count also has a schema default of 0, so a row inserted without a value for it starts at zero.
 */
@Entity(tableName = "recipe_search_history_table")
data class ProductSearchHistoryItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val userId: Int,
    val text: String,
    @ColumnInfo(defaultValue = "0") val count: Int = 0,
    val lastModified: Long
)
