/*
 * Defines the order contract and Order2, an order model that keeps raw server fields private and
 * exposes derived views. These include prices unwrapped to Doubles, a status parsed from
 * statusDisplay, and vouchers split into accepted, pending and rejected groups. Order2 travels as
 * a Parcel, and writeToParcel and CREATOR handle the same fields in one fixed order. Lists go as a
 * size followed by their elements, and nullable objects go as a 0/1 flag followed by the object
 * only when present. Adding, removing or reordering a field means changing both sides together, or
 * every later field is read from the wrong bytes.
 */
package app.order

import app.checkout.model.Address2
import occ.model.PickupStoreIdentifier
import se.ixvalor.data.occ.OrderIdentifier
import android.os.Parcel
import android.os.Parcelable
import app.checkout.model.Country
import app.checkout.model.TimeWindow
import app.checkout.model.Voucher
import java.time.Instant
import occ.model.CartEntry
import occ.model.DeliveryMode
import occ.model.OccPrice
import occ.model.PointOfService
import app.payment.PaymentProcessingInfo
import app.payment.PaymentSubtype
import app.cache.ErrorReporter

/**
 * Read-only order contract; Order2 receives it through OrderRecord, which also brings in
 * OrderSummary and Parcelable.
 */
interface Order {
    val cart: PickupStoreIdentifier?
    val isEditable: Boolean
    val items: List<OrderItem>
    val identifier: OrderIdentifier
    val detail: Address2?
}

/**
 * All fields are private, and callers go through the interface properties and getters below.
 * Several getters unwrap OccPrice to its Double value with differing fallbacks: 0.0 for some, null
 * for others.
 */
data class Order2(
    private val code: String,
    private val guid: String = "",
    private val entries: List<CartEntry> = emptyList(),
    private val deliveryAddress: Country? = null,
    private val deliveryMode: DeliveryMode? = null,
    private val paymentMode: String? = null,
    private val subPaymentInfo: String? = null,
    private val editedOrderCode: String? = null,
    private val created: Instant? = null,
    private val subTotal: OccPrice? = null,
    private val totalPriceWithoutDiscount: OccPrice? = null,
    private val deliveryCost: OccPrice? = null,
    private val totalPrice: OccPrice? = null,
    private val totalPriceWithTax: OccPrice? = null,
    private val totalPriceWithExtraAmountToReserve: OccPrice? = null,
    private val totalProductPriceWithDiscounts: OccPrice? = null,
    private val totalTaxValues: List<OccTaxValue> = emptyList(),
    private val totalDiscounts: OccPrice? = null,
    private val pointOfService: PointOfService? = null,
    private val productDiscounts: OccPrice? = null,
    private val appliedVouchers: List<Voucher> = emptyList(),
    private val editable: Boolean? = false,
    private val extraAmountToBeReserved: OccPrice? = null,
    private val timeWindow: TimeWindow? = null,

    private val status: String? = null,
    private val statusDisplay: String? = null,
    private val cancellable: Boolean? = false,
) : OrderRecord, OrderInfo, Parcelable {

    /**
     * Builds an order carrying only its code. The guid is empty, the three lists are empty,
     * editable and cancellable are false, and every other field is null.
     */
    constructor(orderId: String) : this(code = orderId)

    /**
     * The guid goes first and the code second; for an order built from a code alone, the guid part
     * is empty.
     */
    override val identifier: OrderIdentifier
        get() = OrderIdentifier(guid, code)

    override val placedDate: Instant?
        get() = created

    override val detail: Address2?
        get() = deliveryAddress

    /**
     * Null whenever there is no point of service, so for an order where isPickup is false this is
     * always null.
     */
    override val cart: PickupStoreIdentifier?
        get() = pointOfService?.pickupStoreIdentifier

    /** A pickup order is one with a point of service. */
    val isPickup: Boolean get() = pointOfService != null

    /**
     * Compares the status parsed from statusDisplay, not the raw status field.
     */
    override val isCancelled: Boolean
        get() = getStatus() == OrderStatus.CANCELLED

    /**
     * Derived from the delivery mode alone; it does not read the editable field that getEditable
     * returns, so the two can differ.
     */
    override val isEditable: Boolean
        get() = deliveryMode != null && deliveryMode.isSupported()

    fun getCancellable(): Boolean? = cancellable

    fun getCode(): String = code

    /**
     * A subPaymentInfo that names no PaymentSubtype constant is reported and read as null rather
     * than thrown, so callers see the same result as when no sub-payment is set.
     */
    val subPaymentType: PaymentSubtype?
        get() {
            return try {
                if (subPaymentInfo != null) PaymentSubtype.valueOf(subPaymentInfo) else null
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
        }

    /**
     * Matching in OrderStatus.fromString is exact, so a statusDisplay such as "Picked", or null,
     * yields UNKNOWN.
     */
    fun getStatus(): OrderStatus {
        return OrderStatus.fromString(statusDisplay)
    }

    override val orderStatus: OrderStatus
        get() = getStatus()

    /**
     * Delegates to PaymentProcessingInfo.fromOrder with this order.
     */
    fun toPaymentInfo(): PaymentProcessingInfo? {
        return PaymentProcessingInfo.fromOrder(this)
    }

    fun getPointOfService(): PointOfService? {
        return pointOfService
    }

    /**
     * A missing price reads as 0.0 here and in getProductDiscounts, whereas the other price
     * getters return null.
     */
    fun getTotalPriceWithoutDiscount(): Double {
        return totalPriceWithoutDiscount?.value ?: 0.0
    }

    fun getProductDiscounts(): Double {
        return productDiscounts?.value ?: 0.0
    }

    val discountTotal: Double?
        get() = totalDiscounts?.value

    fun getTotalProductPriceWithDiscounts(): Double? {
        return totalProductPriceWithDiscounts?.value
    }

    fun getExtraAmountToBeReserved(): Double? {
        return extraAmountToBeReserved?.value
    }

    fun getSubPaymentInfo(): String? {
        return subPaymentInfo
    }

    override val items: List<OrderItem>
        get() {
            return entries.map { it as? OrderItem ?: it }
        }

    /**
     * OccTaxValue implements TaxValue and the read-only List is covariant, so the stored list is
     * returned as it is, only typed more widely.
     */
    fun getTaxValues(): List<TaxValue> {
        return totalTaxValues as List<TaxValue>
    }

    fun getTimeWindow(): TimeWindow? {
        return timeWindow
    }

    fun getAddress(): Country? {
        return deliveryAddress
    }

    fun getDeliveryCost(): Double? {
        return this.deliveryCost?.value
    }

    fun getTotalPriceWithExtraAmountToReserve(): OccPrice? {
        return totalPriceWithExtraAmountToReserve
    }

    fun getTotalPriceWithTax(): OccPrice? {
        return totalPriceWithTax
    }

    override fun describeContents(): Int = 0

    /**
     * The same price as getTotalPriceWithExtraAmountToReserve, unwrapped to its Double value.
     */
    fun getTotalPriceWithExtraAmount(): Double? {
        return totalPriceWithExtraAmountToReserve?.value
    }

    fun getAppliedVouchers(): List<Voucher> {
        return appliedVouchers
    }

    /**
     * Accepted means compensationVoucher is exactly true; a null flag counts as not accepted.
     */
    fun getAcceptedVouchers(): List<Voucher> {
        return appliedVouchers.filter { it.compensationVoucher == true }
    }

    /**
     * Null tax amounts count as 0.0. For example, amounts 2.5, null and 1.0 give 3.5, and an order
     * with no tax values gives 0.0.
     */
    fun getTotalTaxAmount(): Double {
        return getTaxValues().sumOf { it.taxAmount ?: 0.0 }
    }

    fun getRelatedOrderCodes(): List<String> {
        // The accepted, pending and rejected groups split appliedVouchers so that each voucher
        // lands in exactly one. The result lists their non-null currencyIso values in accepted,
        // pending, rejected order, not in applied order.
        return (getAcceptedVouchers() + getPendingVouchers() + getRejectedVouchers()).mapNotNull { it.currencyIso }.toList()
    }

    fun getRejectedVouchers(): List<Voucher> {
        // Rejected means compensationVoucher is not true and freeShipping is not true, nulls
        // included; pending differs only in freeShipping being true.
        return appliedVouchers.filter { it.compensationVoucher != true && it.freeShipping != true }
    }

    fun getDisplayPrice(): Double? {
        // A picked order shows totalPrice. Every other status, UNKNOWN included, shows the total
        // with the extra amount to reserve, and either value may be null.
        return when (getStatus()) {
            OrderStatus.PICKED -> totalPrice?.value
            else -> totalPriceWithExtraAmountToReserve?.value
        }
    }

    /**
     * The raw editable flag from the order data; isEditable is computed separately from the
     * delivery mode.
     */
    fun getEditable(): Boolean? {
        return editable
    }

    fun getEditedOrderCode(): String? = editedOrderCode

    fun getOrderEntries(): List<CartEntry> = entries

    fun getPaymentMode(): String? = paymentMode

    fun getPendingVouchers(): List<Voucher> {
        return appliedVouchers.filter { it.compensationVoucher != true && it.freeShipping == true }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order2> = object : Parcelable.Creator<Order2> {
            override fun createFromParcel(parcel: Parcel): Order2 {
                // writeToParcel always writes code and guid as non-null strings, so !! holds for
                // parcels it produced; a null here throws.
                val code = parcel.readString()!!
                val guid = parcel.readString()!!

                // Lists are read as a count followed by that many elements, and the count also
                // sizes the ArrayList.
                val entriesSize = parcel.readInt()
                val entries = ArrayList<CartEntry>(entriesSize)
                for (i in 0 until entriesSize) {
                    entries.add(CartEntry.CREATOR.createFromParcel(parcel))
                }

                // Each nullable object is preceded by a 0/1 presence flag; 0 means the object
                // bytes were never written and must not be read.
                val deliveryAddress =
                    if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(
                        parcel
                    )

                val deliveryMode = if (parcel.readInt() == 0) null else {
                    DeliveryMode.CREATOR.createFromParcel(parcel)
                }

                val paymentMode = parcel.readString()

                val subPaymentInfo = parcel.readString()

                val editedOrderCode = parcel.readString()

                // Instant is Serializable, and a null written by writeSerializable comes back as
                // null.
                val created = parcel.readSerializable() as Instant?
                val subTotal =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)
                val totalPriceWithoutDiscount =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)
                val deliveryCost =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)
                val totalPrice =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)
                val totalPriceWithTax =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)
                val totalPriceWithExtraAmountToReserve =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)
                val totalProductPriceWithDiscounts =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)

                val taxValuesSize = parcel.readInt()
                val totalTaxValues = ArrayList<OccTaxValue>(taxValuesSize)
                for (i in 0 until taxValuesSize) {
                    totalTaxValues.add(OccTaxValue.CREATOR.createFromParcel(parcel))
                }

                val totalDiscounts =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)

                val pointOfService =
                    if (parcel.readInt() == 0) null else PointOfService.CREATOR.createFromParcel(
                        parcel
                    )

                val productDiscounts =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)

                val appliedVouchersSize = parcel.readInt()
                val appliedVouchers = ArrayList<Voucher>(appliedVouchersSize)
                for (i in 0 until appliedVouchersSize) {
                    appliedVouchers.add(Voucher.CREATOR.createFromParcel(parcel))
                }

                // Booleans take two ints: a presence flag, then 1 for true or 0 for false. So true
                // is 1,1, false is 1,0, and null is a single 0.
                val editable = if (parcel.readInt() == 0) null else parcel.readInt() != 0

                // Read into extraAmountToBeReservedVoucher and passed on as
                // extraAmountToBeReserved.
                val extraAmountToBeReservedVoucher =
                    if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel)

                val timeWindow =
                    if (parcel.readInt() == 0) null else TimeWindow.CREATOR.createFromParcel(parcel)

                // Read in write order; swapping these two would change what getStatus parses.
                val status = parcel.readString()
                val statusDisplay = parcel.readString()
                // Uses the same two-int encoding as editable.
                val cancellable = if (parcel.readInt() == 0) null else parcel.readInt() != 0

                return Order2(
                    code = code,
                    guid = guid,
                    entries = entries,
                    deliveryAddress = deliveryAddress,
                    deliveryMode = deliveryMode,
                    paymentMode = paymentMode,
                    subPaymentInfo = subPaymentInfo,
                    editedOrderCode = editedOrderCode,
                    created = created,
                    subTotal = subTotal,
                    totalPriceWithoutDiscount = totalPriceWithoutDiscount,
                    deliveryCost = deliveryCost,
                    totalPrice = totalPrice,
                    totalPriceWithTax = totalPriceWithTax,
                    totalPriceWithExtraAmountToReserve = totalPriceWithExtraAmountToReserve,
                    totalProductPriceWithDiscounts = totalProductPriceWithDiscounts,
                    totalTaxValues = totalTaxValues,
                    totalDiscounts = totalDiscounts,
                    pointOfService = pointOfService,
                    productDiscounts = productDiscounts,
                    appliedVouchers = appliedVouchers,
                    editable = editable,
                    extraAmountToBeReserved = extraAmountToBeReservedVoucher,
                    timeWindow = timeWindow,
                    status = status,
                    statusDisplay = statusDisplay,
                    cancellable = cancellable
                )
            }

            override fun newArray(size: Int): Array<Order2?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes fields in exactly the order CREATOR reads them; the reader has no names or tags to
     * recover from a mismatch.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(guid)

        // Each CartEntry writes itself with the same flags, and the count before the entries tells
        // the reader how many to read back.
        out.writeInt(entries.size)
        entries.forEach { it.writeToParcel(out, flags) }

        if (deliveryAddress != null) {
            out.writeInt(1)
            deliveryAddress.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (deliveryMode != null) {
            out.writeInt(1)
            deliveryMode.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        out.writeString(paymentMode)

        out.writeString(subPaymentInfo)

        out.writeString(editedOrderCode)

        // Written without a presence flag because writeSerializable encodes null itself.
        out.writeSerializable(created)
        if (subTotal != null) {
            out.writeInt(1)
            subTotal.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (totalPriceWithoutDiscount != null) {
            out.writeInt(1)
            totalPriceWithoutDiscount.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (deliveryCost != null) {
            out.writeInt(1)
            deliveryCost.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (totalPrice != null) {
            out.writeInt(1)
            totalPrice.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (totalPriceWithTax != null) {
            out.writeInt(1)
            totalPriceWithTax.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (totalPriceWithExtraAmountToReserve != null) {
            out.writeInt(1)
            totalPriceWithExtraAmountToReserve.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (totalProductPriceWithDiscounts != null) {
            out.writeInt(1)
            totalProductPriceWithDiscounts.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        out.writeInt(totalTaxValues.size)
        totalTaxValues.forEach { it.writeToParcel(out, flags) }

        if (totalDiscounts != null) {
            out.writeInt(1)
            totalDiscounts.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (pointOfService != null) {
            out.writeInt(1)
            pointOfService.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (productDiscounts != null) {
            out.writeInt(1)
            productDiscounts.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        out.writeInt(appliedVouchers.size)
        appliedVouchers.forEach { it.writeToParcel(out, flags) }

        // A present Boolean becomes two ints, flag then value, matching the read in CREATOR.
        if (editable != null) {
            out.writeInt(1)
            out.writeInt(if (editable) 1 else 0)
        } else {
            out.writeInt(0)
        }

        if (extraAmountToBeReserved != null) {
            out.writeInt(1)
            extraAmountToBeReserved.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (timeWindow != null) {
            out.writeInt(1)
            timeWindow.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        out.writeString(status)
        out.writeString(statusDisplay)

        if (cancellable != null) {
            out.writeInt(1)
            out.writeInt(if (cancellable) 1 else 0)
        } else {
            out.writeInt(0)
        }
    }
}
