/*
 * Represents one order in an order history and carries it across Android Parcels. The status is
 * parsed from statusDisplay by OrderStatus.fromString, and both isCancelled and the PICKED branch
 * of getPayableAmount depend on that parse. writeToParcel and OrderHistoryItemCreator share a
 * fixed field order. The price total is written without a presence flag because it is non-null.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import app.checkout.model.TimeWindow
import app.util2.toLocalDateTime2
import java.time.Instant
import java.time.LocalDateTime
import occ.model.DeliveryMode
import occ.model.OccPrice
import se.ixvalor.data.occ.OrderIdentifier

/**
 * The code, guid and total are non-null. Nullable strings and Instants pass null through
 * writeString and writeSerializable, and the other nullable fields use a 0/1 flag.
 */
data class OrderHistoryItem(
    val code: String,
    val guid: String,
    val placed: Instant?,
    val editable: Boolean?,
    val actualDeliveryDate: Instant?,
    val status: String?,
    val statusDisplay: String?,
    val total: OccPrice,
    val totalPriceWithExtraAmountToReserve: OccPrice?,
    val deliveryMode: DeliveryMode?,
    val deliveryWindow: TimeWindow?
) : OrderInfo, Parcelable {
    /**
     * The guid goes first and the code second, matching Order2.
     */
    override val identifier: OrderIdentifier
        get() = OrderIdentifier(guid, code)

    override val placedDate: Instant?
        get() = placed

    override val orderStatus: OrderStatus
        get() = OrderStatus.fromString(statusDisplay)

    /**
     * Get the delivery date of the order. If it is not known return the order placed date as a fallback.
     */
    fun getDeliveryDate(): Instant? = actualDeliveryDate ?: placed

    fun getTotalPrice(): Double? = total.value

    /**
     * Same rule as Order2.getDisplayPrice: a picked order pays total, and any other status pays
     * the total with the extra amount to reserve, which may be null.
     */
    fun getPayableAmount(): Double? = if (orderStatus == OrderStatus.PICKED) {
        getTotalPrice()
    } else {
        totalPriceWithExtraAmountToReserve?.value
    }

    /**
     * True when an actual delivery date is known and lies no more than 30 days back.
     */
    fun isDeliveredWithin30Days(): Boolean {
        val deliveryTime = actualDeliveryDate?.toLocalDateTime2()
        // For example, a delivery ten days ago plus 30 days lands twenty days ahead of now, giving
        // true, while one 31 days ago lands a day behind, giving false. Both sides are
        // LocalDateTime values, so the time of day also counts.
        return deliveryTime != null && deliveryTime.plusDays(30L) >= LocalDateTime.now()
    }

    override val isCancelled: Boolean
        get() = (orderStatus == OrderStatus.CANCELLED)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.guid)
        out.writeSerializable(this.placed)
        // editable takes a presence flag and then 1 or 0; null writes a single 0.
        if(this.editable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(this.editable) 1 else 0)
        }
        out.writeSerializable(this.actualDeliveryDate)
        out.writeString(this.status)
        out.writeString(this.statusDisplay)
        // The total is non-null, so it is written with no flag, and the creator reads it
        // unconditionally.
        this.total.writeToParcel(out, flags)
        val totalPriceWithExtraAmountToReserve = this.totalPriceWithExtraAmountToReserve
        if(totalPriceWithExtraAmountToReserve == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalPriceWithExtraAmountToReserve.writeToParcel(out, flags)
        }
        val deliveryMode = this.deliveryMode
        if(deliveryMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)

            deliveryMode.writeToParcel(out, flags)
        }
        val deliveryWindow = this.deliveryWindow
        if(deliveryWindow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryWindow.writeToParcel(out, flags)
        }
    }

    class OrderHistoryItemCreator: Parcelable.Creator<OrderHistoryItem> {
        override fun createFromParcel(parcel: Parcel): OrderHistoryItem {
            // Arguments are read in constructor order, which is also the write order. The code and
            // guid use !! because writeToParcel always writes them non-null.
            return OrderHistoryItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Instant?,
                if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readSerializable() as Instant?,
                parcel.readString(),
                parcel.readString(),
                OccPrice.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) {
                    null
                } else {
                    OccPrice.CREATOR.createFromParcel(parcel)
                },
                if(parcel.readInt() == 0) {
                    null
                } else {
                    DeliveryMode.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TimeWindow.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<OrderHistoryItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
       @JvmField
       val CREATOR: Parcelable.Creator<OrderHistoryItem> = OrderHistoryItemCreator()
    }
}
