/*
 * Room entity for one shopping-list product, either custom or linked to an external id, with
 * singular, normalized and plural names.
 */
package app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert; externalId, pluralName and placement may be
 * null.
 */
@Entity(tableName = "shopping_list_product_table")
data class ShoppingListProductItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val externalId: Int?,
    val isCustom: Boolean,
    val singularName: String,
    val normalizedSingularName: String,
    val pluralName: String?,
    val placement: String?,
    val lastModified: Long
)
