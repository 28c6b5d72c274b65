/*
 * Room entity holding one store configuration: zip codes and store identifiers, a
 * shopping-disabled flag, a minimum version, and texts for a message, a button and a dialog.
 */
package app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is supplied by the caller, not generated, and the two List<String> fields need a Room
 * type converter registered on the database.
 */
@Entity(tableName = "store_configuration_table")
data class StoreConfiguration(
    @PrimaryKey
    val id: Long,
    val zipCodes: List<String>,
    val storeIdentifiers: List<String>,
    val shoppingDisabled: Boolean,
    val message: String,
    val minVersion: String,
    val buttonUrl: String,
    val buttonText: String,
    val dialogTitle: String,
    val dialogMessage: String,
    val dialogLink: String
)
