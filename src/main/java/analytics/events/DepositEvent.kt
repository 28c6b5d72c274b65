/*
 * Builds analytics events for deposits. One is an outcome event whose parameters come from the
 * result, the payment type and an optional button position. The other is a fixed navigation event
 * for one deposit button click. Both bundle getters create a new Bundle on every read.
 */
package analytics.events

import android.os.Bundle
import app.screen.putTruncatedString

sealed class DepositEvent : EventDescriptor() {

    data class Deposit(
        val depositResult: DepositResult,
        val buttonIndex: Int?,
        val paymentType: PaymentType,
    ) : DepositEvent() {
        override val name: String = "deposit"

        override val bundle: Bundle get() {
            return Bundle().apply {
                // Enum names are lowercased, so Timeout logs status "timeout" and event key
                // "deposit_timeout".
                val status = depositResult.toString().lowercase()
                val paymentTypeStr = paymentType.toString().lowercase()
                putTruncatedString(key = "payment_type", value = paymentTypeStr)
                putTruncatedString(key = "status", value = status)
                putTruncatedString(
                    key = "event_key",
                    value = "deposit_$status"
                )
                // buttonIndex is zero-based while the logged value is one-based, so index 0
                // becomes "button_1"; a null index leaves the key out entirely.
                buttonIndex?.let {
                    putTruncatedString(
                        key = "deposit_amount_bth",
                        value = "button_${it + 1}"
                    )
                }
            }
        }
    }

    object FensalixDepositClick :
        DepositEvent() {
        override val name: String = "navigation"

        override val bundle: Bundle get() {
            return Bundle().apply {
                putTruncatedString(key = "type", value = "button")
                putTruncatedString(key = "link_text", value = "fensalix_deposit")
                putTruncatedString(key = "event_key", value = "click_fensalix_deposit")
            }
        }

    }
}
