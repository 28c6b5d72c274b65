/*
 * Declares the model the presenter drives. Setters write preferences, feature flags and the API
 * override, and getters read them back synchronously. Each observe method, and deleteCart, returns
 * an Rx Observable that the presenter subscribes to and renders.
 */
package app.elrolin

import api.environment.ApiFlavor
import mvp.BaseModel
import optional.Optional
import occ.model.PickupStoreIdentifier
import se.meldenia.scanandpay.module.BuildFlavor
import io.reactivex.Observable

interface ElroLinModel : BaseModel {

    fun getBuildFlavor(): BuildFlavor

    fun setEnvironment(env: BuildFlavor)

    fun setBonusModelFeatureEnabled(enabled: Boolean)

    fun getBonusModelFeatureEnabled(): Boolean

    fun setPickupStore(apiFlavor: ApiFlavor?)

    fun setRequestedIntValue(value: Int)

    fun setCachedIntValue(value: Int)

    fun resetBonusPreference()

    fun observeZipcode(): Observable<Optional<String>>

    fun observeSessionState(): Observable<Optional<PickupStoreIdentifier>>

    fun deleteCart(): Observable<Unit>

    fun resetOnboarding()

    fun observeHasDismissedMyOffersInfo(): Observable<Boolean>

    fun observeIsOnboarded(): Observable<Boolean>

    fun observePickupStore(): Observable<Optional<ApiFlavor>>

    fun observeLoggedInEmail(): Observable<Optional<String>>

}
