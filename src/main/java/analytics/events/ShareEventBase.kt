package analytics.events

import android.os.Bundle
import app.screen.putTruncatedString
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.Param

// CONTENT_TYPE: Type of the content being shared
// ITEM_NAME: Name of the item being shared
// ITEM_ID: ID of the item being shared
sealed class ShareEventBase private constructor(): EventDescriptor() {
    /**
     * Each value goes through putTruncatedString, so long names or ids are shortened rather than
     * sent whole.
     */
    data class Share(
        private val contentType: String,
        private val itemName: String,
        private val itemId: String,
    ) : ShareEventBase() {
        /**
         * This uses the standard Firebase share event and parameter names, not custom keys.
         */
        override val name: String = FirebaseAnalytics.Event.SHARE
        override val bundle: Bundle = Bundle().apply {
            putTruncatedString(Param.CONTENT_TYPE, contentType)
            putTruncatedString(Param.ITEM_NAME, itemName)
            putTruncatedString(Param.ITEM_ID, itemId)
        }
    }
}
