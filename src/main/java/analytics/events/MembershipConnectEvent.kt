/*
 * Defines the two analytics events sent when a membership is connected by hand, both under the
 * name "connect_membership". Each singleton builds a fresh Bundle on every read, holding the
 * manual method and either the begin or the success status, written through putTruncatedString.
 */
package analytics.events

import android.os.Bundle
import app.screen.putTruncatedString

sealed class MembershipConnectEvent private constructor() : EventDescriptor() {
    override val name: String
        get() = "connect_membership"

    /**
     * Shared keys and values, so both events write an identical method entry and differ only in
     * status.
     */
    companion object {
        private const val METHOD: String = "method"
        private const val MANUAL_METHOD: String = "manual"
        private const val STATUS: String = "status"
        private const val BEGIN_STATUS: String = "begin"
        private const val SUCCESS_STATUS: String = "success"
    }

    object MembershipConnectBeginEvent: MembershipConnectEvent() {
        override val bundle: Bundle
            get() = Bundle().apply {
                putTruncatedString(METHOD, MANUAL_METHOD)
                putTruncatedString(STATUS, BEGIN_STATUS)
            }
    }

    object MembershipConnectSuccessEvent: MembershipConnectEvent() {
        override val bundle: Bundle
            get() = Bundle().apply {
                putTruncatedString(METHOD, MANUAL_METHOD)
                putTruncatedString(STATUS, SUCCESS_STATUS)
            }
    }
}
