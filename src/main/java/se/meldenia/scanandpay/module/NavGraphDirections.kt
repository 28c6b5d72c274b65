/*
 * Builds the NavDirections for the graph's global actions. Each companion function returns either
 * an ActionOnlyNavDirections that carries only an action id, or a private data class whose
 * arguments getter packs its fields into a Bundle under the keys the destination reads. The class
 * itself cannot be instantiated because its constructor is private.
 */
package se.meldenia.scanandpay.module

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import se.meldenia.scanandpay.data.model.domain.WelcomePopup

/**
 * The global actions of snp_nav_graph, with the arguments that their destinations read.
 */
class NavGraphDirections private constructor() {
    /**
     * forceLogoutReason is -1 when no reason is given; being a data class, two directions with the
     * same reason compare equal.
     */
    private data class ActionGlobalGuideFragment(val forceLogoutReason: Int = -1) : NavDirections {
        override val actionId: Int = R.id.action_global_guideFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing a returned Bundle does not
                // change the action.
                val result = Bundle()
                result.putInt("force_logout_reason", this.forceLogoutReason)
                return result
            }
    }

    private data class ActionGlobalToOmbeaSurveyDialogFragment(
        val path: String,
        val storeID: String,
        val option: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_to_ombeaSurveyDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // All three strings go in as given; the keys, including the capitalised storeID,
                // must match the destination's argument names exactly.
                result.putString("path", this.path)
                result.putString("storeID", this.storeID)
                result.putString("option", this.option)
                return result
            }
    }

    private data class ActionGlobalToWelcomePopupDialogFragment(val welcomePopup: WelcomePopup?) : NavDirections {
        override val actionId: Int = R.id.action_global_to_welcomePopupDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The choice rests on the declared class, not on the instance, so it is the same
                // on every call, and a null welcomePopup is still stored under the key as null.
                if (Parcelable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
                    result.putParcelable("welcome_popup", this.welcomePopup as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
                    result.putSerializable("welcome_popup", this.welcomePopup as Serializable?)
                } else {
                    // Reached only if WelcomePopup is neither Parcelable nor Serializable; the
                    // error comes when arguments is read, not when the direction is created.
                    throw UnsupportedOperationException(WelcomePopup::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
            ActionGlobalGuideFragment(forceLogoutReason)

        fun actionGlobalCheckoutCancelledFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_checkoutCancelledFragment)

        fun actionGlobalCheckoutCompletedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_checkoutCompletedFragment)

        fun actionGlobalErrorReportPopup(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_errorReportPopup)

        fun actionGlobalToOmbeaSurveyDialogFragment(path: String, storeID: String, option: String): NavDirections =
            ActionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
            ActionGlobalToWelcomePopupDialogFragment(welcomePopup)
    }
}
