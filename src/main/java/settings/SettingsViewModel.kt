package settings

import androidx.lifecycle.ViewModel
import app.cart4.ConsentManagerRepository
import app.cart4.DynamicYieldEvents
import app.cart4.LocationManager2
import app.cart4.RemoteConfigRepository2
import app.screen.FirebaseTracker

/**
 * The settings screen's state: whether the consent manager entry is shown (remote config turns the
 * consent manager on) and opening the consent manager's view.
 */
class SettingsViewModel(
    private val consentManagerRepository: ConsentManagerRepository,
    private val firebaseTracker: FirebaseTracker,
    private val dynamicYieldEvents: DynamicYieldEvents,
    private val locationManager: LocationManager2,
    private val remoteConfigRepository: RemoteConfigRepository2,
) : ViewModel() {

    val isConsentShown: Boolean
        get() = remoteConfigRepository.isConsentManagerEnabled

    fun refresh() {
        consentManagerRepository.openConsentView()
    }
}
