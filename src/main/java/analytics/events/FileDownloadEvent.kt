/*
 * Describes a file download analytics event whose bundle always names the file "store offer" and
 * adds store details when they are given.
 */
package analytics.events

import android.os.Bundle

class FileDownloadEvent(
    private val storeName: String?,
    private val storeId: String?,
) : EventDescriptor() {

    companion object FileDownloadCompanion

    override val name: String get() = "file_download"

    override val bundle: Bundle = Bundle().apply {
        // Null and empty values both skip the key, so "" never reaches the bundle.
        if (!storeName.isNullOrEmpty()) {
            putString("store_name", storeName)
        }
        if (!storeId.isNullOrEmpty()) {
            putString("store_id", storeId)
        }
        putString("file_name", "store offer")
    }
}
