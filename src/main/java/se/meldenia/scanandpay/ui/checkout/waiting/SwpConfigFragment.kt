/*
 * Supplies the payment screen's configuration from a KobeConfiguration parcelled into its
 * arguments under the SDK user-data key. If that key is missing, it builds a KobeConfiguration
 * from two empty strings.
 */
package se.meldenia.scanandpay.ui.checkout.waiting

import com.swedbankpay.mobilesdk.Configuration
import com.swedbankpay.mobilesdk.PaymentFragment
import se.meldenia.scanandpay.remote.kobe.KobeConfiguration
import se.meldenia.scanandpay.util.ScanAndPayLog

class SwpConfigFragment : PaymentFragment() {

    private val TAG = SwpConfigFragment::class.java.simpleName

    public override fun getConfiguration(): Configuration {
        ScanAndPayLog.debugLog(TAG, "Get default remote configuration swp menu")
        return arguments?.getParcelable<KobeConfiguration>("com.swedbankpay.mobilesdk.USER_DATA") ?: KobeConfiguration("", "")
    }
}
