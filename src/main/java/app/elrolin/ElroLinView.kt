/*
 * Actions the screen asks of the presenter: setting environment, bonus flag and pickup store,
 * resetting stored values, and obtaining a cart-deletion Observable to subscribe to.
 */
package app.elrolin

import api.environment.ApiFlavor
import mvp.BaseView
import io.reactivex.Observable
import se.meldenia.scanandpay.module.BuildFlavor

interface ElroLinView : BaseView<ElroLinScreen> {

    fun setEnvironment(env: BuildFlavor)

    fun setBonusModelFeatureEnabled(enabled: Boolean)

    fun resetRequestedIntValue()

    fun resetCachedIntValue()

    fun resetBonusPreference()

    //Pickup store
    fun setPickupStore(apiFlavor: ApiFlavor?)

    fun resetOnboarding()

    fun observeCartDeleted(): Observable<Unit>
}
