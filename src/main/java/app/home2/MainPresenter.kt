/*
 * Drives the main screen by feeding model streams and Play Core update results into a MainView.
 * onCreate asks Play Core for update info, starts the external-offer stream after a 1.5 s delay,
 * and picks the startup route. onStart registers the install-state listener and subscribes to
 * several model streams, and onStop undoes both. onStart must run before onStop, because onStop
 * reads the listener that onStart assigns.
 */
package app.home2

import android.net.Uri
import app.cache.ErrorReporter
import app.cart4.isUnavailable
import app.core.DeepLinkResolver
import bootstrap.BootstrapUseCase
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logging.Logger
import se.ixvalor.coop.R
import java.util.concurrent.TimeUnit
import mvp.BasePresenter

class MainPresenter(
  model: ScanAndPayView,
  private val appUpdateManager: AppUpdateManager,
  private val deepLinkHandler: DeepLinkResolver,
  private val bootstrapUseCase: BootstrapUseCase,
) : BasePresenter<MainView, ScanAndPayView>(model), HomeView {
  private var firstLaunch = true
  /**
   * Assigned only in registerInstallStateListener; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var appUpdateListener: InstallStateUpdatedListener

  override fun onCreate() {
    super.onCreate()
    checkForAppUpdate()

    // This subscription is disposed on destroy, so a destroy within the 1500 ms cancels the offer
    // stream before it starts.
    Completable.timer(1500, TimeUnit.MILLISECONDS)
      .subscribe { triggerGiftExperience() }
      .disposeOnDestroy()

    handleStartupRoute()
  }

  override fun onStart() {
    super.onStart()
    registerInstallStateListener()

    model.observeItems()
      .subscribe(
        { profile -> view.showProfile(profile.orNull()) },
        { throwable: Throwable ->
          Logger.log.error(throwable, "Error observing user logout")
          ErrorReporter.report(throwable)
        }
      ).disposeOnStop()

    // Only the last event of a burst arriving within 50 ms gets through, and only events marked
    // unavailable reach the view.
    val timeSlotObservable = model.observeEvents()
      .debounce(50, TimeUnit.MILLISECONDS)

    timeSlotObservable.subscribe(
      {
        if (it.isUnavailable) {
          view.onEvent(it)
        }
      },
      { throwable: Throwable ->
        Logger.log.error(throwable, "Error observing time slot alert")
        ErrorReporter.report(throwable)
      }).disposeOnStop()

    model.observeCartState()
      .subscribe(
        {
          view.onUserLoggedOut()
        },
        { throwable: Throwable ->
          Logger.log.error(throwable, "Error observing user logout")
          ErrorReporter.report(throwable)
        }
      ).disposeOnStop()

    // Emits nothing until both sources have emitted once, then the OR of their latest values, e.g.
    // (false, true) gives true.
    val shouldRetireObservable: Observable<Boolean> = Observable.combineLatest(
      model.observeProgress(),
      model.observeRefreshing(),
      BiFunction { x: Boolean, y: Boolean -> x || y }
    )

    // After the filter every value is true, so distinctUntilChanged passes only the first one, and
    // refreshScreen runs at most once per onStart.
    shouldRetireObservable
      .filter { it }
      .distinctUntilChanged()
      .subscribe(
        { view.refreshScreen() },
        { throwable ->
          Logger.log.error(
            throwable,
            "Error observing app or zipcode retirement"
          )
          ErrorReporter.report(throwable)
        }
      ).disposeOnStop()

    // An empty value and a stream error both end in showError.
    model.observeResult()
      .subscribe(
        { offer ->
          offer.orNull()?.let { view.showOffer(it) } ?: view.showError()
        },
        {
          view.showError()
          ErrorReporter.report(it)
        }
      ).disposeOnStop()
  }

  /**
   * Unregisters before the base stop; onStart registers the listener again after a restart.
   */
  override fun onStop() {
    appUpdateManager.unregisterListener(appUpdateListener)
    super.onStop()
  }

  /**
   * Refreshes the model first, then repeats the consent and menu setup that startup does.
   */
  override fun resetNotice() {
    model.refresh()
    initializeMainScreen()
  }

  override fun hasRemoteFlag() = model.isDebugBuild()

  /**
   * The resolver hands the resolved target to the callback, which forwards it to the view.
   */
  override fun openDeepLink(target: Uri) {
    deepLinkHandler.navigate(target) {
      view.openDeepLink(it)
    }
  }

  private fun registerInstallStateListener() {
    appUpdateListener = InstallStateUpdatedListener { state ->
      try {
        view.onInstallStateChanged(state)
      } catch (e: Exception) {
      }
    }
    appUpdateManager.registerListener(appUpdateListener)
  }

  private fun checkForAppUpdate() {
    // Both listeners get the same info and are checked separately: flexible needs only an
    // available update with that type allowed, while immediate also needs availableVersionCode()
    // >= 4.
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      Logger.log.debug("appUpdateInfoTask: flexible: Success")
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
      ) {
        Logger.log.debug("start flexible update flow")
        try {
          view.startAppUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
        } catch (e: Exception) {
        }
      }
    }

    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      Logger.log.debug("appUpdateInfoTask: IMMEDIATE: Success")
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        && appUpdateInfo.availableVersionCode() >= 4
        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
      ) {
        Logger.log.debug("start immediate update flow")
        try {
          view.startAppUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
        } catch (e: Exception) {
        }
      }
    }
  }

  override fun showHomeScreen() {
    val currentStore = model.currentStore
    // The build flavor is shown when the store's minimumAppVersion is at most 10095; a value such
    // as 10100 shows the notice with the store's button flag and message.
    if (10095L >= currentStore.minimumAppVersion) {
      view.showBuildFlavor(model.getBuildFlavor())
    } else {
      view.showNotice(currentStore.updateButton, currentStore.dialogUpdateMessage)
    }
  }

  private fun updateBottomNavMenu() {
    // The menu resource depends on model.isConnected().
    view.setMenu(
      if (model.isConnected())
        R.menu.menu_bottom_nav_with_home
      else R.menu.menu_bottom_nav
    )
  }

  /**
   * Work runs on the io scheduler and results arrive on the main thread; repeated equal values are
   * dropped, and an empty value shows nothing.
   */
  private fun triggerGiftExperience() {
    model.observeExternalOffers()
      .distinctUntilChanged()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          Logger.log.debug(it.toString())
          it.orNull()?.let {view.showPeldaLix(it)}
        },
        { Logger.log.warn(it) }
      ).disposeOnStop()
  }

  private fun handleConsentManager() {
    CoroutineScope(Dispatchers.Main).launch {
      bootstrapUseCase()
        .catch { throwable ->
          ErrorReporter.log("Consentflow did not succeed : $throwable")
        }
        .collect {

        }
    }
  }

  /**
   * Without a loyalty card only login is shown. Otherwise canShowOffers takes precedence over demo
   * mode, and when neither holds, nothing beyond main setup is shown.
   */
  private fun handleStartupRoute() {
    if (!model.hasLoyaltyCard()) {
      view.showLogin()
      return
    }
    initializeMainScreen()
    when {
      model.canShowOffers() -> view.showWelcome()
      model.isDemoMode() -> {
        model.getCampaignDialog()?.run { view.showCampaignDialog(this) }
      }

    }
  }

  /**
   * Shared by the startup route and resetNotice.
   */
  private fun initializeMainScreen() {
    handleConsentManager()
    updateBottomNavMenu()
  }
}
