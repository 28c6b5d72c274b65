/*
 * Defines a view contract that is also an EventSource. It pairs Rx streams for cart, refresh,
 * progress, result, profile and external offers with synchronous checks for the loyalty card,
 * connectivity, demo mode, offers, build type and campaign dialog.
 */
package app.home2

import io.reactivex.Observable
import optional.Optional
import app.events.EventSource
import app.config.ScanAndPayConfig
import app.product.ServiceStatusData
import auth.identity.UserProfile
import se.meldenia.scanandpay.module.BuildFlavor
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.network.config.CampaignDialog

/**
 * Stream methods return Observable observables; Optional values let an absent profile, offer or status
 * result be emitted.
 */
interface ScanAndPayView : EventSource {
    /**
     * Emits Unit, so subscribers get only a signal and no cart data.
     */
    fun observeCartState(): Observable<Unit>

    fun hasLoyaltyCard(): Boolean

    fun observeRefreshing(): Observable<Boolean>

    val currentStore: ScanAndPayConfig

    fun refresh()

    fun canShowOffers(): Boolean

    fun isDebugBuild(): Boolean

    fun getBuildFlavor(): BuildFlavor

    fun isConnected(): Boolean

    fun isDemoMode(): Boolean

    fun observeProgress(): Observable<Boolean>

    fun observeResult(): Observable<Optional<ServiceStatusData>>

    /**
     * The return type is nullable, so callers must handle a missing dialog.
     */
    fun getCampaignDialog(): CampaignDialog?

    fun observeItems(): Observable<Optional<UserProfile>>

    fun observeExternalOffers(): Observable<Optional<PeldaLix>>

}
