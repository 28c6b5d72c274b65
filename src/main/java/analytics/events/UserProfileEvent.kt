/*
 * Two profile analytics events that share the name "user_profile" and an empty feature name. They
 * differ only in key and type, and neither defines its own bundle.
 */
package analytics.events

sealed class UserProfileEvent : FeatureEvent() {
    override val name = "user_profile"
    override val featureName get() = ""

    object UserProfileEdit : UserProfileEvent() {
        override val eventKey get() = "user_profile_edit"
        override val type get() = "edit"
    }

    object UserProfileAdd : UserProfileEvent() {
        override val eventKey get() = "user_profile_add"
        override val type get() = "add"
    }
}
