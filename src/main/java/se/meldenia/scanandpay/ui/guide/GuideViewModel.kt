/*
 * Holds the guide screen's login state as observable LiveData, starting as LOGGED_OUT until
 * something sets it.
 */
package se.meldenia.scanandpay.ui.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GuideViewModel : ViewModel() {
    val guideState: MutableLiveData<GuideState> = MutableLiveData(GuideState.LOGGED_OUT)

    enum class GuideState {
        LOGGED_OUT,
        LOGGED_IN
    }
}
