/*
 * Display callbacks the presenter calls with stream values and start-time reads; the pickup store
 * and zipcode may be null.
 */
package app.elrolin

import api.environment.ApiFlavor
import mvp.BaseView2
import se.meldenia.scanandpay.module.BuildFlavor

interface ElroLinScreen : BaseView2 {

    fun showPickupStore(apiFlavor: ApiFlavor?)

    fun showZipcode(zipcode: String?)

    fun showAppDataStatus(appDataStatus: AppDataStatus)

    fun showEnvironment(env: BuildFlavor)

    fun showBonusModelFeatureEnabled(enabled: Boolean)
}
