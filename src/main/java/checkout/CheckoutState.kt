/*
 * Keeps the checkout choices as one immutable value that can be written to an Android Parcel and
 * rebuilt from it. writeToParcel and the nested Creator walk the fields in one fixed order,
 * because a Parcel is read back by position; changing either side alone shifts every later field.
 * The companion supplies the CREATOR the framework looks up, plus a fresh empty state.
 */
package checkout

import android.os.Parcel
import android.os.Parcelable
import app.checkout.model.Address
import app.checkout.model.PaymentTypeId
import app.checkout.model.SlotStatus.ReservedStatus
import occ.model.DeliveryTypeIdentifier.DeliveryTypeId
import occ.model.PickupStoreIdentifier

data class CheckoutState(
    val paymentTypeId: PaymentTypeId?,
    val deliveryTypeGroup: DeliveryTypeGroup?,
    val deliveryTypeId: DeliveryTypeId?,
    val deliveryAddressId: Address?,
    val pickupStoreIdentifier: PickupStoreIdentifier?,
    val timeWindowId: ReservedStatus?,
    val deliveryAddressComment: String?,
    val promoCode: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "OccLocalCheckoutState(paymentTypeId=$paymentTypeId, deliveryTypeGroup=$deliveryTypeGroup, " +
            "deliveryTypeId=$deliveryTypeId, deliveryAddressId=$deliveryAddressId, " +
            "pickupStoreIdentifier=$pickupStoreIdentifier, timeWindowId=$timeWindowId, " +
            "deliveryAddressComment=$deliveryAddressComment, promoCode=$promoCode)"

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeParcelable(paymentTypeId, flags)

        // The enum is stored as a presence flag followed by its name: PICKUP writes 1 then
        // "PICKUP", while null writes only 0.
        if (deliveryTypeGroup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(deliveryTypeGroup.name)
        }

        out.writeParcelable(deliveryTypeId, flags)
        out.writeParcelable(deliveryAddressId, flags)
        out.writeParcelable(pickupStoreIdentifier, flags)
        out.writeParcelable(timeWindowId, flags)
        out.writeString(deliveryAddressComment)
        out.writeString(promoCode)
    }

    companion object Factory {
        /**
         * Every field is null except the address comment, which starts as an empty string.
         */
        fun createEmpty(): CheckoutState = CheckoutState(null, null, null, null, null, null, "", null)

        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutState> = Creator()
    }

    class Creator : Parcelable.Creator<CheckoutState> {

        /**
         * Reads mirror writeToParcel field by field. A stored group name that no longer matches a
         * DeliveryTypeGroup constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): CheckoutState = CheckoutState(
            paymentTypeId = parcel.readParcelable(CheckoutState::class.java.classLoader),
            deliveryTypeGroup = if (parcel.readInt() == 0) null else DeliveryTypeGroup.valueOf(parcel.readString()!!),
            deliveryTypeId = parcel.readParcelable(CheckoutState::class.java.classLoader),
            deliveryAddressId = parcel.readParcelable(CheckoutState::class.java.classLoader),
            pickupStoreIdentifier = parcel.readParcelable(CheckoutState::class.java.classLoader),
            timeWindowId = parcel.readParcelable(CheckoutState::class.java.classLoader),
            deliveryAddressComment = parcel.readString(),
            promoCode = parcel.readString()
        )

        override fun newArray(size: Int): Array<CheckoutState?> = arrayOfNulls(size)
    }
}
