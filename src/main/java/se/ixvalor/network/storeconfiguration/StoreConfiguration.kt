/*
 * Holds one store configuration entry as read from JSON, with every field nullable. toEntity
 * converts it to the app's StoreConfiguration entity, replacing each null with an empty value.
 */
package se.ixvalor.network.storeconfiguration

import com.squareup.moshi.JsonClass
import app.models.StoreConfiguration as StoreConfigurationEntity

/**
 * Moshi resolves this class to StoreConfigurationJsonAdapter by its name.
 */
@JsonClass(generateAdapter = true)
data class StoreConfiguration(
    val zipCodes: List<String>?,
    val storeIdentifiers: List<String>?,
    val minVersion: String?,
    val message: String?,
    val buttonText: String?,
    val buttonURL: String?,
    val shoppingDisabled: Boolean?,
    val dialogTitle: String?,
    val dialogMessage: String?,
    val dialogLink: String?
) {
    /**
     * Null lists become empty lists, null strings become "" and a null shoppingDisabled becomes
     * false, so no entity field is null; id is always -1L.
     */
    fun toEntity() =
        StoreConfigurationEntity(
            id = -1L,
            zipCodes = this.zipCodes?.toList().orEmpty(),
            storeIdentifiers = this.storeIdentifiers?.toList().orEmpty(),
            minVersion = this.minVersion.orEmpty(),
            shoppingDisabled = this.shoppingDisabled ?: false,
            message = this.message.orEmpty(),
            buttonText = this.buttonText.orEmpty(),
            buttonUrl = this.buttonURL.orEmpty(),
            dialogTitle = this.dialogTitle.orEmpty(),
            dialogMessage = this.dialogMessage.orEmpty(),
            dialogLink = this.dialogLink.orEmpty()
        )
}
