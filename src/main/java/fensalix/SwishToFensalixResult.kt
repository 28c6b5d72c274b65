package fensalix

import android.os.Parcelable
import fensalix.polling.ui.OrderStatus
import kotlinx.parcelize.Parcelize

/**
 * How a Matkonto top-up via Swish ended, handed back by SwishToFensalixActivity as its "deposit_result" extra: the final
 * status, the amount asked for and, when the amount came from a preset button, that button's id.
 */
@Parcelize
data class SwishToFensalixResult(
    val orderStatus: OrderStatus,
    val amount: Int? = null,
    val campaignId: Int? = null,
) : Parcelable
