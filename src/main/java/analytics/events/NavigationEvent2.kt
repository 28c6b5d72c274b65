/*
 * Models navigation taps as analytics events named "navigation" with empty type and feature names.
 * Each singleton subclass changes only its event key. Those singletons share the base bundle,
 * which buildBundle() creates and which carries screen_name "home_screen", written through
 * putTruncatedString. Campaign is the one subclass with per-instance data: it appends its id to
 * the key and builds its bundle from a plain Bundle.
 */
package analytics.events

import android.os.Bundle
import app.screen.putTruncatedString

sealed class NavigationEvent2 : FeatureEvent() {

    override val name: String
        get() = "navigation"

    override val type: String
        get() = ""

    override val featureName: String
        get() = ""

    /**
     * This is a stored property, not a getter. It is computed once, while each instance is being
     * constructed, so every singleton keeps the same bundle for the life of the process.
     */
    override val bundle: Bundle = buildBundle().apply {
        putTruncatedString("screen_name", "home_screen")
    }

    object GoToMyProfile : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_my_profile"
    }

    /**
     * The key reported for this object is "go_to_point_shop", which does not follow the object's
     * name.
     */
    object GoToRalveVio : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_point_shop"
    }

    object GoToPointSummary : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_point_summary"
    }

    object GoToPaymentCardServices : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_payment_card_services"
    }

    object GoToLoginEmail : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_login_email"
    }

    object GoToLoginBankid : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_login_bankid"
    }

    object GoToConnectMembership : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_connect_membership"
    }

    /**
     * The key reported for this object is "go_to_become_member", which does not follow the
     * object's name.
     */
    object GoToBrivoRo : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_become_member"
    }

    object GoToSuperquiz : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_superquiz"
    }

    object GoToCrossword : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_crossword"
    }

    object GoToSubmitCrossword : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_submit_crossword"
    }

    object GoToStore : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_store"
    }

    object GoToHandla : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_handla"
    }

    object GoToRecipeOverview : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_recipe_overview"
    }

    object GoToRecipeDetail : NavigationEvent2() {
        override val eventKey: String
            get() = "go_to_recipe_detail"
    }

    data class Campaign(
        val id: String
    ) : NavigationEvent2() {

        /**
         * This is only a prefix. The key written to the bundle is this value plus id, so id "42"
         * gives "go_to_campaign_id_42".
         */
        override val eventKey: String
            get() = "go_to_campaign_id_"

        /**
         * This replaces the base bundle with a plain Bundle, so nothing buildBundle() would add is
         * present here. The base initializer still runs during construction, before this one.
         */
        override val bundle: Bundle = Bundle().apply {
            // The id is appended unchanged and is not truncated, unlike screen_name on the next
            // line.
            putString("event_key", eventKey+id)
            putTruncatedString("screen_name", "home_screen")
        }
    }

    companion object
}
