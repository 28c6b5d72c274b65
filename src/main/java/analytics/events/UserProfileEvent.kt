package analytics.events

/**
 * Profile events share the "user_profile" category and an empty feature name.
 */
sealed class UserProfileEvent : FeatureEvent() {
    override val category = "user_profile"
    override val featureName = ""

    object UserProfileEdit : UserProfileEvent() {
        override val eventKey = "user_profile_edit"
        override val type = "edit"
    }

    object UserProfileAdd : UserProfileEvent() {
        override val eventKey = "user_profile_add"
        override val type = "add"
    }
}
