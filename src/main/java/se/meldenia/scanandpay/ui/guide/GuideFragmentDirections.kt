/*
 * Builds the navigation actions available from the guide screen. Three actions lead to the login,
 * QR login and scan screens. Of these, only the login action carries arguments, through the
 * private data class below, while the other two use ActionOnlyNavDirections with no arguments. The
 * remaining global actions delegate to NavGraphDirections and pass their parameters through
 * unchanged.
 */
package se.meldenia.scanandpay.ui.guide

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

/**
 * The private constructor leaves the companion's static functions as the only way in.
 */
class GuideFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionGuideFragmentToLoginFragment(ssn: String? = null, fromQr: Boolean = false):
        NavDirections = ActionGuideFragmentToLoginFragment(ssn, fromQr)

    @JvmStatic
    fun actionGuideFragmentToLoginWithQrCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guideFragment_to_loginWithQrCodeFragment)

    @JvmStatic
    fun actionGuideFragmentToScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guideFragment_to_scanFragment)

    @JvmStatic
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    @JvmStatic
    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    @JvmStatic
    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    @JvmStatic
    fun actionGlobalToOmbeaSurveyDialogFragment(
        path: String,
        storeID: String,
        option: String
    ): NavDirections =
        NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

    @JvmStatic
    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    @JvmStatic
    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()
  }

  /**
   * Callers get this only through actionGuideFragmentToLoginFragment, and as a data class two
   * instances with equal ssn and fromQr compare equal.
   */
  private data class ActionGuideFragmentToLoginFragment(
    val ssn: String? = null,
    val fromQr: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_guideFragment_to_loginFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, a null ssn is stored as a null string under "ssn",
        // and fromQr defaults to false.
        val result = Bundle()
        result.putString("ssn", this.ssn)
        result.putBoolean("fromQr", this.fromQr)
        return result
      }
  }
}
