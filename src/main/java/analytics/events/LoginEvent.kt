/*
 * Defines analytics events for login, sign-up, logout and account removal. The two login methods
 * share the event name "login" through LoginMethodEvent and differ only in their "method"
 * parameter. The other three extend FeatureEvent and supply their own name, type, feature name and
 * key. Only sign-up adds parameters of its own.
 */
package analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

sealed class LoginEvent : EventDescriptor() {
    companion object;

    sealed class LoginMethodEvent() : LoginEvent() {
        override val name = "login"
    }

    object BankIdLogin : LoginMethodEvent() {
        /**
         * Created once per object, and the same instance is returned on every read, so anything
         * that mutates it changes every later event for this login method.
         */
        private val loginBundle = bundleOf("method" to "bankid")
        override val bundle: Bundle
            get() = loginBundle
    }

    object EmailLogin : LoginMethodEvent() {
        private val loginBundle = bundleOf("method" to "email")

        override val bundle: Bundle
            get() = loginBundle

    }

    object SignUpEvent : FeatureEvent() {
        override val name: String = "sign_up"
        override val featureName: String
            get() = ""
        override val type: String = "account"
        override val eventKey: String
            get() = ""

        /**
         * Declared after name and type, so both already hold their values when buildBundle is
         * called during object initialisation. The result is built once and shared by every read.
         */
        private val signUpBundle = buildBundle().apply {
            putString("method", "email")
            putString("customer_type", "private")
        }

        override val bundle: Bundle
            get() = signUpBundle
    }

    /**
     * Logout and account removal inherit bundle unchanged, and they fill type and feature name
     * with empty strings.
     */
    object LogoutEvent : FeatureEvent() {
        override val name: String
            get() = "logout"
        override val type: String
            get() = ""
        override val featureName: String
            get() = ""
        override val eventKey: String
            get() = "logout"
    }

    object RemoveAccountEvent : FeatureEvent() {
        override val name: String
            get() = "remove_account"
        override val type: String
            get() = ""
        override val featureName: String
            get() = ""
        override val eventKey: String
            get() = ""
    }
}
