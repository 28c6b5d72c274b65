package app.home2

import io.reactivex.q_2
import app.util.Optional
import app.cart.CartState
import app.events.EventSource
import app.config.ScanAndPayConfig
import app.product.ServiceStatusData
import auth.identity.UserProfile
import se.meldenia.scanandpay.module.BuildFlavor
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.network.config.CampaignDialog

/**
 * Stream methods return q_2 observables; Optional values let an absent profile, offer or status
 * result be emitted.
 */
interface ScanAndPayView : EventSource {
    fun observeCartState(): q_2<CartState>

    fun hasLoyaltyCard(): Boolean

    fun observeRefreshing(): q_2<Boolean>

    fun getCurrentStore(): ScanAndPayConfig

    fun refresh()

    fun canShowOffers(): Boolean

    fun isDebugBuild(): Boolean

    fun getBuildFlavor(): BuildFlavor

    fun isConnected(): Boolean

    fun isDemoMode(): Boolean

    fun observeProgress(): q_2<Boolean>

    /**
     * Emits an empty Optional when no service status data is available.
     */
    fun observeResult(): q_2<Optional<ServiceStatusData>>

    fun getCampaignDialog(): CampaignDialog

    fun observeItems(): q_2<Optional<UserProfile>>

    fun observeExternalOffers(): q_2<Optional<PeldaLix>>

}
