/*
 * Answers vendor and purpose consent queries through a consent SDK instance that exists only while
 * a remote-config flag is on. getConsentTool creates the instance on first use and returns null
 * whenever the flag is off. In that case needsAcceptance gives false and every has-consent check
 * gives true. The SDK's accept and close callbacks publish Active or Idle on a shared flow,
 * through coroutines launched on an IO scope.
 */
package app.cart4

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import net.consentmanager.sdk.CMPConsentTool
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import se.ixvalor.coop.CoopApplication

/**
 * Wraps the consentmanager consent tool and its consent checks.
 */
class ConsentManagerRepository(private val remoteConfigRepository :
                                                      RemoteConfigRepository2,
                                                    private val context: Context) :
  CoopApplication.ForegroundListener {
  private var consentTool: CMPConsentTool? = null

  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * With no replay, an outcome emitted while nothing is collecting state is dropped.
   */
  private val _state = MutableSharedFlow<SearchOutcome>()
  val state: SharedFlow<SearchOutcome> = _state.asSharedFlow()

  override fun onForeground() {
  }

  override fun onBackground() {
  }

  private val vendorIdAds = "c11222" //Advertisement
  private val vendorIdMeasure = "s26" //Measure
  private val vendorIdPersonal = "c13463" //Personalised content

  private val purposeIdStorage = "53" //Storage
  private val purposeIdMeasure = "54" //Measure
  private val purposeIdPersonal = "52" //Personalised content

  fun needsAcceptance(): Boolean {
    return this.getConsentTool()?.let {
      it.needsAcceptance(context)
    } ?: false
  }

  /**
   * The flag is checked on every call, so this returns null once the flag turns off, even if a
   * tool was built earlier.
   */
  fun getConsentTool(): CMPConsentTool? {
    if (!isEnabled()) {
      return null
    }
    if (consentTool == null) {
      initConsentTool()
    }

    return consentTool
  }

  /**
   * Launched in a coroutine because emit suspends, and the SDK callbacks that call this are plain
   * functions.
   */
  private fun emitState(outcome: SearchOutcome) {
    scope.launch {
      _state.emit(outcome)
    }
  }


  private fun acceptCallback() {
    emitState(SearchOutcome.Active)
  }

  private fun declineCallback() {
    emitState(SearchOutcome.Idle)
  }

  /**
   * Each call builds a new instance and replaces any existing one.
   */
  fun initConsentTool() {
    consentTool = CMPConsentTool.createInstance(
      context,
      0,
      "delivery.consentmanager.net",
      "ShopApp-Android"
      , "SV",
      { acceptCallback() },
      OnCloseCallback { declineCallback() })
  }

  fun isEnabled(): Boolean {
    return remoteConfigRepository.isConsentManagerEnabled
  }

  fun hasDefaultVendorConsent(): Boolean {
    return getConsentTool()?.let {
      it.hasVendorConsent(context, vendorIdPersonal, false)
    } ?: true
  }

  fun hasMeasureConsent(): Boolean {
    // Needs both purpose 54 and vendor s26. If the purpose check gives false, the vendor is never
    // queried. Only the vendor part falls back to true when there is no tool.
    return hasMeasurePurposeConsent() && getConsentTool()?.let {
      it.hasVendorConsent(context, vendorIdMeasure, false)
    } ?: true
  }

  fun hasAdsConsent(): Boolean {
    return hasStorageConsent() && getConsentTool()?.let {
      it.hasVendorConsent(context, vendorIdAds, false)
    } ?: true
  }

  fun hasStorageConsent(): Boolean {
    return getConsentTool()?.let {
      it.hasPurposeConsent(
        context,
        purposeIdStorage,
        false
      )
    } ?: true
  }

  fun hasMeasurePurposeConsent(): Boolean {
    return getConsentTool()?.let {
      it.hasPurposeConsent(
        context,
        purposeIdMeasure,
        false
      )
    } ?: true
  }

  fun openConsentView() {
    return getConsentTool()?.let {
      it.openCmpConsentToolView(context)
    } ?: return
  }
}
