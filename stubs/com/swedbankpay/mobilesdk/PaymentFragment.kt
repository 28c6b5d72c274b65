// Stand-in for the payment screen of the Swedbank Pay mobile SDK (com.swedbankpay.mobilesdk), not the
// library: the registry does not serve it. It asks the configuration for the payment order and shows
// that the payment is waiting; it pays nothing and loads no payment menu. Whether an order is paid
// is the backend's answer (unpaid unless a test marks it paid), which the app polls for itself.
package com.swedbankpay.mobilesdk

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.Serializable

open class PaymentFragment : Fragment() {

    /** The payment order the configuration answered with, once it has. */
    var paymentOrderInfo: ViewPaymentOrderInfo? = null
        private set

    /** What went wrong asking the configuration, if it failed. */
    var failure: Exception? = null
        private set

    protected open fun getConfiguration(): Configuration =
        throw IllegalStateException("PaymentFragment needs a configuration")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = STATE_WAITING }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userData: Any? = arguments?.get(ARG_USER_DATA)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                paymentOrderInfo = getConfiguration().postPaymentorders(requireContext(), PaymentOrder(), userData, "")
            } catch (e: Exception) {
                failure = e
                (view as TextView).text = STATE_FAILED
            }
        }
    }

    class ArgumentsBuilder {
        private var useBrowser = false
        private var checkoutV3 = false
        private var style: Map<*, *>? = null
        private var userData: Any? = null

        fun useBrowser(useBrowser: Boolean) = apply { this.useBrowser = useBrowser }
        fun checkoutV3(checkoutV3: Boolean) = apply { this.checkoutV3 = checkoutV3 }
        fun style(style: Map<*, *>?) = apply { this.style = style }
        fun userData(userData: Any?) = apply { this.userData = userData }

        fun build(): Bundle = Bundle().apply {
            putBoolean(ARG_USE_BROWSER, useBrowser)
            putBoolean(ARG_CHECKOUT_V3, checkoutV3)
            style?.let { putSerializable(ARG_STYLE, HashMap(it) as Serializable) }
            when (val data = userData) {
                is Parcelable -> putParcelable(ARG_USER_DATA, data)
                is Serializable -> putSerializable(ARG_USER_DATA, data)
            }
        }
    }

    companion object {
        const val ARG_USER_DATA = "com.swedbankpay.mobilesdk.USER_DATA"
        const val ARG_USE_BROWSER = "com.swedbankpay.mobilesdk.USE_BROWSER"
        const val ARG_CHECKOUT_V3 = "com.swedbankpay.mobilesdk.CHECKOUT_V3"
        const val ARG_STYLE = "com.swedbankpay.mobilesdk.STYLE"

        private const val STATE_WAITING = "Väntar på betalning"
        private const val STATE_FAILED = "Betalningen kunde inte visas"
    }
}
