/*
 * Lists the screen actions that MainPresenter calls on the main screen, covering login, welcome,
 * notices, offers, profile, menus, deep links and in-app updates. It extends EventHandler, whose
 * onEvent receives the unavailable time-slot events.
 */
package app.home2

import android.content.IntentSender
import app.events.EventHandler
import app.product.ServiceStatusData
import app.core.DeepLinkTarget
import auth.identity.UserProfile
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import se.meldenia.scanandpay.module.BuildFlavor
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.network.config.CampaignDialog

interface MainView : EventHandler {

  fun showWelcome()
  fun onUserLoggedOut()
  /**
   * showUpdateButton comes from the current store's updateButton flag.
   */
  fun showNotice(showUpdateButton: Boolean, message: String)
  fun openDeepLink(deepLink: DeepLinkTarget)
  fun showCampaignDialog(dialog: CampaignDialog)
  fun showOffer(offer: ServiceStatusData)
  fun showProfile(profile: UserProfile?)
  fun refreshScreen()
  fun showLogin()

  /**
   * The presenter calls this inside try blocks, so a thrown exception does not escape the
   * update-info listener.
   */
  @Throws(IntentSender.SendIntentException::class)
  fun startAppUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType: Int)

  fun showBuildFlavor(buildFlavor: BuildFlavor)

  fun showError()
  fun setMenu(menuRes: Int)

  fun onInstallStateChanged(installState: InstallState)
  fun showPeldaLix(offer:PeldaLix)
}
