/*
 * Member-card analytics events share the event name card and the feature name membercard, and each
 * case supplies only its own type and event key. A case may add parameters on top of the inherited
 * buildBundle result.
 */
package analytics.events

import android.os.Bundle

sealed class MemberCardEvent : FeatureEvent() {
    override val name: String
        get() = "card"
    override val featureName: String
        get() = "membercard"

    object LinkMemberCardEvent : MemberCardEvent() {
        override val type: String
            get() = "link"
        override val eventKey: String
            get() = "link_member_card"
    }


    data class AddToMemberCard(
        private val value: String,
        private val currency: String,
        private val itemName: String,
        private val itemId: Int
    ) : MemberCardEvent() {
        override val type: String
            get() = "add"
        override val eventKey: String
            get() = "add_to_member_card"
        /**
         * Starts from buildBundle and adds four fields; value is stored as a string here, not as a
         * double as in the ecommerce events.
         */
        override val bundle: Bundle = buildBundle().apply {
            putString("value", value)
            putString("currency", currency)
            putString("item_name", itemName)
            putInt("item_id", itemId)
        }
    }
}
