/*
 * Describes a store as a serializable record that Firestore can map, with a default for every
 * field. Fields marked Exclude stay out of that mapping and hold client-side state; the active
 * processes default to the regular ones. withinAlternateTime decides whether the alternate
 * schedule applies right now, and checkInRequiredNow uses it to choose between the regular and
 * alternate check-in process.
 */
package se.meldenia.scanandpay.data.model.domain

import com.google.firebase.firestore.Exclude

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import se.meldenia.scanandpay.remote.wifi.WifiNetwork
import se.meldenia.scanandpay.util.DivergingTimeSpan
import se.meldenia.scanandpay.util.TimeSpan

data class Store(
    val documentId: String = "",
    val id: String = "",
    val name: String = "",
    val address: String = "",
    val postalAddress: String = "",
    val openingHours: String = "",
    val latitude: Double = -90.0,
    val longitude: Double = -180.0,
    val type: StoreType = StoreType.extenda,
    val checkinProcess: CheckinProcess = CheckinProcess.OPEN,
    val checkoutProcess: CheckoutProcess = CheckoutProcess.EXIT_CODE,
    val alternateCheckinProcess: CheckinProcess = CheckinProcess.OPEN,
    val alternateCheckoutProcess: CheckoutProcess = CheckoutProcess.EXIT_CODE,
    val paymentStartRequirement: PaymentStart = PaymentStart.OPEN,
    val alternatePaymentStartRequirement: PaymentStart = PaymentStart.OPEN,
    val wifiNetwork: WifiNetwork? = null,
    val alternateTimes: List<String>? = null,
    val divergingAlternateTimes: List<String>? = null,
    val hideUnmannedBatteryIndication: Boolean? = false,
    val alwaysShowWelcomePopup: Boolean = false,
    val allowProductRestrictionEighteen: Boolean? = null,
    val ageLimit: Int? = null,
    val ombeaSurvey: OmbeaSurvey? = null,
    val welcomePopup: WelcomePopup? = null,
    @Exclude
    val wifiDialogShown: Boolean = false,
    @Exclude
    val selected: Boolean = false,
    @Exclude
    val updatedAt: Date = Date(),
    @Exclude
    val activeCheckinProcess: CheckinProcess = checkinProcess,
    @Exclude
    val activeCheckoutProcess: CheckoutProcess = checkoutProcess,
    @Exclude
    val activePaymentStartRequirement: PaymentStart = paymentStartRequirement
): Serializable {
    // Reads only the active process, ignoring the schedule, and is true only for UNMANNED_QR.
    fun checkInRequired(): Boolean = activeCheckinProcess == CheckinProcess.UNMANNED_QR

    // Any check-in process other than OPEN counts as requiring check-in.
    fun checkInRequiredNow(): Boolean =
        if (withinAlternateTime()) {
            alternateCheckinProcess != CheckinProcess.OPEN
        } else checkinProcess != CheckinProcess.OPEN

    fun multilineAddress(): String = "$address\n$postalAddress"

    // A null or false flag both show the indication; only an explicit true hides it.
    fun showBatteryIndication(): Boolean = hideUnmannedBatteryIndication != true

    // With no limit every age passes; with a limit of 18, age 17 fails and 18 passes.
    fun isAllowedToShop(customerAge: Int): Boolean = ageLimit == null || customerAge >= ageLimit

    fun withinAlternateTime(): Boolean {
        // Diverging times scheduled for today take precedence over the regular alternate times.
        val divergingToday = divergingAlternateTimes.orEmpty().any {
            DivergingTimeSpan.parse(it).isToday()
        }

        // Once any diverging entry falls on today, regular alternate times are ignored for the
        // whole day, even when no diverging entry is active.
        if (divergingToday) {
            return divergingAlternateTimes.orEmpty().any {
                DivergingTimeSpan.parse(it).isActive()
            }
        }

        val calendar = Calendar.getInstance()
        // Shifts the Sunday-first calendar numbering so Sunday 1 becomes 7 and Monday 2 becomes 1.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK).dec().let {
            if (it == 0) 7 else it
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // A null or empty list yields false.
        return alternateTimes.orEmpty().any {
            TimeSpan.parse(it).isActive(dayOfWeek, hour, minute)
        }
    }

    enum class StoreType {
        extenda,
    }
}
