/*
 * Builds the NavDirections used to leave the menu bottom sheet. Two private data classes carry
 * arguments for the map sheet and the guide screen in a Bundle. Targets without arguments use
 * ActionOnlyNavDirections, and the global actions forward to NavGraphDirections. Callers get
 * instances only through the companion, since the constructor is private.
 */
package se.meldenia.scanandpay.ui.scan.menu.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

class MenuBottomSheetDialogFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same flag compare equal; arguments builds a fresh
     * Bundle on each read, so toMapBottomSheetDialogFragment(true) yields change_store = true.
     */
    private data class ToMapBottomSheetDialogFragment(val changeStore: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.to_mapBottomSheetDialogFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // The key "change_store" must match the name under which the destination reads
                // this argument.
                putBoolean("change_store", changeStore)
            }
    }

    /**
     * When no reason is passed the default -1 is used, so toGuideFragment() puts
     * force_logout_reason = -1 into the Bundle.
     */
    private data class ToGuideFragment(val forceLogoutReason: Int = -1) : NavDirections {
        override val actionId: Int = R.id.to_guideFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("force_logout_reason", forceLogoutReason)
            }
    }

    companion object {
        /**
         * Returning the NavDirections interface keeps the concrete private classes hidden from
         * callers.
         */
        fun toGuideFragment(forceLogoutReason: Int = -1): NavDirections = ToGuideFragment(forceLogoutReason)
        fun toMapBottomSheetDialogFragment(changeStore: Boolean = false): NavDirections = ToMapBottomSheetDialogFragment(changeStore)
        /**
         * The global actions add nothing of their own: each passes its arguments straight to
         * NavGraphDirections, so their argument handling lives there.
         */
        fun actionGlobalToOmbeaSurveyDialogFragment(
            path: String,
            storeID: String,
            option: String
        ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

        fun actionGlobalErrorReportPopup(): NavDirections = NavGraphDirections.actionGlobalErrorReportPopup()

        fun actionGlobalCheckoutCancelledFragment(): NavDirections = NavGraphDirections.actionGlobalCheckoutCancelledFragment()

        fun actionGlobalCheckoutCompletedFragment(): NavDirections = NavGraphDirections.actionGlobalCheckoutCompletedFragment()

        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
            NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
            NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

        /**
         * ActionOnlyNavDirections carries only the action id, so these three targets receive no
         * arguments.
         */
        fun toFaqWebViewFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_faqWebViewFragment)

        fun toContentLabelsFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_contentLabelsFragment)

        fun toPurchasesFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_purchasesFragment)
    }
}
