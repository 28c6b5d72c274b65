// Stand-in for the Swedbank Pay mobile SDK (com.swedbankpay.mobilesdk), not the library: the registry
// does not serve it. The app's configuration subclass tells the payment screen where its payment
// order is; these are the types it works with.
package com.swedbankpay.mobilesdk

import android.content.Context

abstract class Configuration {
    abstract suspend fun postConsumers(
        context: Context,
        consumer: Consumer,
        userData: Any?,
    ): ViewConsumerIdentificationInfo

    abstract suspend fun postPaymentorders(
        context: Context,
        paymentOrder: PaymentOrder,
        userData: Any?,
        consumerProfileRef: String,
    ): ViewPaymentOrderInfo
}

/** The consumer to identify; the stand-in's payment screen never asks for identification. */
class Consumer

/** The payment order to create; the app's configuration has its order made already. */
class PaymentOrder

class ViewConsumerIdentificationInfo(val webViewBaseUrl: String?, val viewConsumerIdentification: String)

class ViewPaymentOrderInfo(
    val id: String?,
    val webViewBaseUrl: String?,
    val viewPaymentLink: String,
    val isV3: Boolean,
    val completeUrl: String,
    val cancelUrl: String?,
    val paymentUrl: String?,
    val termsOfServiceUrl: String?,
)
