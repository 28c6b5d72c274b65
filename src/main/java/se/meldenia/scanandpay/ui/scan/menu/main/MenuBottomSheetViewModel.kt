/*
 * Exposes what the menu bottom sheet shows, all read from the injected collaborators: the selected
 * store's name, the app version and the stored user name, plus flags for the feedback button and
 * recovery mode.
 */
package se.meldenia.scanandpay.ui.scan.menu.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.util.AppVersionUtil
import se.meldenia.scanandpay.util.SecurityHelper

class MenuBottomSheetViewModel(
    communicationHandler: CommunicationHandler,
    appVersionUtil: AppVersionUtil,
    securityHelper: SecurityHelper,
    remoteConfigRepository: RemoteConfigRepository
) : ViewModel() {
    // helps to return Store Name or emits null if store is null.
    val selectedStoreName = communicationHandler.selectedStore.map { it?.name }
    val appVersion = appVersionUtil.versionName
    val userFullName = securityHelper.getStoredName()
    /**
     * This is computed once at construction, so it does not track later changes to the stored
     * name; a blank name counts as missing.
     */
    val userFullNameExist = !securityHelper.getStoredName().isNullOrBlank()
    val hideFeedbackButton = remoteConfigRepository.hideFeedbackButton
    val recoveryIsActive = communicationHandler.recoveryIsActive
}
