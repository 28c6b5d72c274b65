/*
 * Holds a store concept read from JSON. It converts to ExternalStoreConcept only when both fields
 * are present.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.externalstore.ExternalStoreConcept
import logging.Logger

@JsonClass(generateAdapter = true)
data class StoreConcept(
    val id: Int?,
    val name: String?,
) {
    /**
     * Both fields are required, and id 42 becomes "42"; otherwise the whole object is logged and
     * null is returned.
     */
    fun toExternal(): ExternalStoreConcept? =
        if (id != null && name != null) {
            ExternalStoreConcept(
                id = id.toString(),
                name = name,
            )
        } else {
            Logger.log("Required ExternalStoreConcept fields were null $this")
            null
        }
}
