/*
 * Gives the Swedbank Pay mobile SDK a fixed payment order view built from a preset payment URL and
 * an app link base, without calling any backend. Only postPaymentorders returns data; the consumer
 * step throws. The two constructor strings are the whole state, so writing them to a Parcel and
 * reading them back in the same order fully restores the object.
 */
package se.meldenia.scanandpay.remote.kobe

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.swedbankpay.mobilesdk.Configuration
import com.swedbankpay.mobilesdk.Consumer
import com.swedbankpay.mobilesdk.ViewConsumerIdentificationInfo
import com.swedbankpay.mobilesdk.ViewPaymentOrderInfo
import com.swedbankpay.mobilesdk.PaymentOrder

class KobeConfiguration(
    private val url: String,
    private val baseUrl: String
) : Configuration(), Parcelable {

    // Consumer identification is not supported by this configuration
    override suspend fun postConsumers(
        context: Context,
        consumer: Consumer,
        userData: Any?,
    ): ViewConsumerIdentificationInfo {
        throw Exception()
    }

    override suspend fun postPaymentorders(
        context: Context,
        paymentOrder: PaymentOrder,
        userData: Any?,
        consumerProfileRef: String
    ): ViewPaymentOrderInfo {
        // Uses the preset payment URL and the app's complete/cancel/payment deep links
        return ViewPaymentOrderInfo(
            null,
            "https://www.store.example/",
            url,
            true,
            "$baseUrl://complete-payment/",
            "$baseUrl://cancel-payment/",
            "$baseUrl://payment/",
            "https://www.store.example/"
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: url first, then baseUrl.
        out.writeString(url)
        out.writeString(baseUrl)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KobeConfiguration> =
            object : Parcelable.Creator<KobeConfiguration> {
                // The !! throws if a null string was read, so this parcel only round-trips data
                // written by writeToParcel above.
                override fun createFromParcel(source: Parcel) = KobeConfiguration(
                    url = source.readString()!!,
                    baseUrl = source.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<KobeConfiguration>(size)
            }
    }
}
