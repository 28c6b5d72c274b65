/*
 * Holds a cart's identity, entries, vouchers, prices, delivery choice and order-edit data, and
 * lets it travel between Android components as a Parcelable. Construction may rewrite the delivery
 * mode when the pickup store registry recognizes the cart's point of service, and every later
 * read, comparison and parcel write sees the rewritten mode. Getters unwrap OccPrice values, most
 * of them turning a missing price into 0.0. equals, hashCode, toString, writeToParcel and
 * createFromParcel each walk every constructor field. A field added to the constructor must
 * therefore be added to all five, and the reader must consume fields in exactly the order the
 * writer produced them.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout.model.Country
import app.checkout.model.TimeWindow
import app.checkout.model.Voucher
import app.order.OccTaxValue
import app.product.PickupStoreRegistry
import java.time.Instant
import order.isPickup

/**
 * Many price fields are private and reached only through the getters below. The non-null ones
 * (cartId, name, appliedVouchers, entries, totalPrice, totalQuantity) are written to the parcel
 * without a presence flag.
 */
class OccCart(
    val cartId: CartIdentifier,
    val name: String,
    private val code: String?,
    private val amountMissing: OccPrice?,
    val appliedVouchers: List<Voucher>,
    val coopStore: OccStore?,
    val deliveryAddress: Country?,
    deliveryMode: DeliveryMode?,
    val driverMessage: String?,
    val entries: List<CartEntry>,
    private val orderDiscounts: OccPrice?,
    private val productDiscounts: OccPrice?,
    private val paymentMode: String?,
    val pointOfService: PointOfService?,
    val postCode: String?,
    private val replaceAll: Boolean?,
    val timeWindow: TimeWindow?,
    val timeWindowExpiryTime: String?,
    val totalItems: Int?,
    val totalPrice: OccPrice,
    private val totalPriceWithoutDiscount: OccPrice?,
    private val totalPriceWithExtraAmountToBeReserved: OccPrice?,
    private val totalProductPriceWithDiscounts: OccPrice?,
    private val totalDiscounts: OccPrice?,
    val totalQuantity: Int,
    private val totalTaxValues: List<OccTaxValue?>?,
    private val extraAmountToBeReserved: OccPrice?,
    private val subTotal: OccPrice?,
    private val editTimeout: Instant?,
    val editTotalPriceDifference: OccPrice?,
    private val editedOrderTotalPrice: OccPrice?,
    private val deliveryCost: OccPrice?,
    val editedEntries: List<CartEntry?>?,
    val editedOrderCode: String?
) : OccStoreCollection, Parcelable {
    /**
     * Reassignable only inside the class so the init block can swap in the pickup code; outside it
     * is read-only. The constructor argument of the same name serves only as the starting value.
     */
    var deliveryMode: DeliveryMode? = deliveryMode
        private set

    /**
     * Runs on every construction, createFromParcel included. The mode written to a parcel is
     * already the rewritten one, so rebuilding from it sets the same code again. A null
     * pointOfService hands a null identifier to the registry, and a null deliveryMode stays null
     * whatever the registry answers.
     */
    init {
        // Pickup stores use their own delivery mode code
        if (PickupStoreRegistry.isPickupStore(pointOfService?.identifier)) {
            this.deliveryMode = this.deliveryMode?.copy(code = "pickup_from_boat_terminal")
        }
    }
    /**
     * Null when there is no point of service or it carries no pickup store identifier.
     */
    fun getPointOfServiceInfo() = pointOfService?.pickupStoreIdentifier
    /** A cart to be picked up has the pickup point it goes to; a home delivery has none. */
    val isPickup: Boolean get() = pointOfService != null
    /**
     * Like most price getters here, a missing price reads as 0.0, so callers cannot tell an absent
     * discount from a zero one.
     */
    fun getProductDiscountValue() = productDiscounts?.value ?: 0.0
    fun getSubTotalValue() = subTotal?.value ?: 0.0
    fun getTotalPriceWithoutDiscountValue() = totalPriceWithoutDiscount?.value ?: 0.0
    /**
     * Hands out the entries list itself as the collection's products, not a copy.
     */
    override val products: List<OccProductParcelable> get() = entries
    fun getTotalQuantityCount() = totalQuantity
    fun getExtraAmountToBeReservedValue() = extraAmountToBeReserved?.value ?: 0.0
    /**
     * totalPrice is non-null, so this needs no fallback.
     */
    fun getTotalPriceValue() = totalPrice.value
    /**
     * The three voucher filters split appliedVouchers into disjoint groups. compensationVoucher ==
     * true lands here; the rest go to inactive when freeShipping is not true, and to removed when
     * it is. A voucher with compensationVoucher = null and freeShipping = true is therefore
     * removed. Each call builds a fresh ArrayList, so changing it leaves the cart untouched.
     */
    fun getActiveVouchers() = appliedVouchers.filterTo(ArrayList()) { it.compensationVoucher == true }
    /**
     * Unlike the 0.0 getters, this returns null when the cart carries no total discounts.
     */
    fun getTotalDiscountsValue() = totalDiscounts?.value
    /**
     * The != true checks treat null and false alike for both flags.
     */
    fun getInactiveVouchers() = appliedVouchers.filterTo(ArrayList()) { it.compensationVoucher != true && it.freeShipping != true }
    fun getTotalPriceWithExtraAmountValue() = totalPriceWithExtraAmountToBeReserved?.value ?: 0.0
    fun getRemovedVouchers() = appliedVouchers.filterTo(ArrayList()) { it.compensationVoucher != true && it.freeShipping == true }
    /**
     * False for both a null and an empty code.
     */
    fun hasEditedOrderCode() = !editedOrderCode.isNullOrEmpty()
    /**
     * Declared nullable, but the elvis fallback means it always yields a number: 0.0 when the
     * price is absent.
     */
    fun getAmountMissingValue(): Double? = amountMissing?.value ?: 0.0
    /**
     * Null when no delivery cost is present, so callers can tell that case from a zero cost.
     */
    fun getDeliveryCostValue() = deliveryCost?.value
    /**
     * Whether the cart's delivery mode is a way of picking the order up; false without a delivery
     * mode or with an unknown one, so it never returns null despite the Boolean? type.
     */
    fun getDeliveryModeFlag(): Boolean? = deliveryMode?.getDeliveryModeType()?.isPickup() ?: false
    fun getTotalProductPriceWithDiscountsValue() = totalProductPriceWithDiscounts?.value ?: 0.0
    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Value equality over every constructor field, private ones included. deliveryMode is compared
     * after the init rewrite. Lists compare element by element in order, so the same vouchers in a
     * different order make two carts unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OccCart) {
            return false
        }
        if (cartId != other.cartId) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (amountMissing != other.amountMissing) {
            return false
        }
        if (appliedVouchers != other.appliedVouchers) {
            return false
        }
        if (coopStore != other.coopStore) {
            return false
        }
        if (deliveryAddress != other.deliveryAddress) {
            return false
        }
        if (deliveryMode != other.deliveryMode) {
            return false
        }
        if (driverMessage != other.driverMessage) {
            return false
        }
        if (entries != other.entries) {
            return false
        }
        if (orderDiscounts != other.orderDiscounts) {
            return false
        }
        if (productDiscounts != other.productDiscounts) {
            return false
        }
        if (paymentMode != other.paymentMode) {
            return false
        }
        if (pointOfService != other.pointOfService) {
            return false
        }
        if (postCode != other.postCode) {
            return false
        }
        if (replaceAll != other.replaceAll) {
            return false
        }
        if (timeWindow != other.timeWindow) {
            return false
        }
        if (timeWindowExpiryTime != other.timeWindowExpiryTime) {
            return false
        }
        if (totalItems != other.totalItems) {
            return false
        }
        if (totalPrice != other.totalPrice) {
            return false
        }
        if (totalPriceWithoutDiscount != other.totalPriceWithoutDiscount) {
            return false
        }
        if (totalPriceWithExtraAmountToBeReserved != other.totalPriceWithExtraAmountToBeReserved) {
            return false
        }
        if (totalProductPriceWithDiscounts != other.totalProductPriceWithDiscounts) {
            return false
        }
        if (totalDiscounts != other.totalDiscounts) {
            return false
        }
        if (totalQuantity != other.totalQuantity) {
            return false
        }
        if (totalTaxValues != other.totalTaxValues) {
            return false
        }
        if (extraAmountToBeReserved != other.extraAmountToBeReserved) {
            return false
        }
        if (subTotal != other.subTotal) {
            return false
        }
        if (editTimeout != other.editTimeout) {
            return false
        }
        if (editTotalPriceDifference != other.editTotalPriceDifference) {
            return false
        }
        if (editedOrderTotalPrice != other.editedOrderTotalPrice) {
            return false
        }
        if (deliveryCost != other.deliveryCost) {
            return false
        }
        if (editedEntries != other.editedEntries) {
            return false
        }
        if (editedOrderCode != other.editedOrderCode) {
            return false
        }
        return true
    }
    /**
     * Folds the same fields as equals, in the same order, multiplying by 31 at each step and
     * counting a null field as 0, so equal carts always hash alike. After two fields the value is
     * 31 * hash(cartId) + hash(name), and each later field repeats that step.
     */
    override fun hashCode(): Int {
        var result = cartId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (amountMissing?.hashCode() ?: 0)
        result = 31 * result + appliedVouchers.hashCode()
        result = 31 * result + (coopStore?.hashCode() ?: 0)
        result = 31 * result + (deliveryAddress?.hashCode() ?: 0)
        result = 31 * result + (deliveryMode?.hashCode() ?: 0)
        result = 31 * result + (driverMessage?.hashCode() ?: 0)
        result = 31 * result + entries.hashCode()
        result = 31 * result + (orderDiscounts?.hashCode() ?: 0)
        result = 31 * result + (productDiscounts?.hashCode() ?: 0)
        result = 31 * result + (paymentMode?.hashCode() ?: 0)
        result = 31 * result + (pointOfService?.hashCode() ?: 0)
        result = 31 * result + (postCode?.hashCode() ?: 0)
        result = 31 * result + (replaceAll?.hashCode() ?: 0)
        result = 31 * result + (timeWindow?.hashCode() ?: 0)
        result = 31 * result + (timeWindowExpiryTime?.hashCode() ?: 0)
        result = 31 * result + (totalItems?.hashCode() ?: 0)
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + (totalPriceWithoutDiscount?.hashCode() ?: 0)
        result = 31 * result + (totalPriceWithExtraAmountToBeReserved?.hashCode() ?: 0)
        result = 31 * result + (totalProductPriceWithDiscounts?.hashCode() ?: 0)
        result = 31 * result + (totalDiscounts?.hashCode() ?: 0)
        // totalQuantity is already an Int and is added as is.
        result = 31 * result + totalQuantity
        result = 31 * result + (totalTaxValues?.hashCode() ?: 0)
        result = 31 * result + (extraAmountToBeReserved?.hashCode() ?: 0)
        result = 31 * result + (subTotal?.hashCode() ?: 0)
        result = 31 * result + (editTimeout?.hashCode() ?: 0)
        result = 31 * result + (editTotalPriceDifference?.hashCode() ?: 0)
        result = 31 * result + (editedOrderTotalPrice?.hashCode() ?: 0)
        result = 31 * result + (deliveryCost?.hashCode() ?: 0)
        result = 31 * result + (editedEntries?.hashCode() ?: 0)
        result = 31 * result + (editedOrderCode?.hashCode() ?: 0)
        return result
    }
    /**
     * Prints every field, including the private ones and free text such as driverMessage and
     * postCode.
     */
    override fun toString(): String {
        return "OccCart(" +
            "cartId=$cartId, " +
            "name=$name, " +
            "code=$code, " +
            "amountMissing=$amountMissing, " +
            "appliedVouchers=$appliedVouchers, " +
            "coopStore=$coopStore, " +
            "deliveryAddress=$deliveryAddress, " +
            "deliveryMode=$deliveryMode, " +
            "driverMessage=$driverMessage, " +
            "entries=$entries, " +
            "orderDiscounts=$orderDiscounts, " +
            "productDiscounts=$productDiscounts, " +
            "paymentMode=$paymentMode, " +
            "pointOfService=$pointOfService, " +
            "postCode=$postCode, " +
            "replaceAll=$replaceAll, " +
            "timeWindow=$timeWindow, " +
            "timeWindowExpiryTime=$timeWindowExpiryTime, " +
            "totalItems=$totalItems, " +
            "totalPrice=$totalPrice, " +
            "totalPriceWithoutDiscount=$totalPriceWithoutDiscount, " +
            "totalPriceWithExtraAmountToBeReserved=$totalPriceWithExtraAmountToBeReserved, " +
            "totalProductPriceWithDiscounts=$totalProductPriceWithDiscounts, " +
            "totalDiscounts=$totalDiscounts, " +
            "totalQuantity=$totalQuantity, " +
            "totalTaxValues=$totalTaxValues, " +
            "extraAmountToBeReserved=$extraAmountToBeReserved, " +
            "subTotal=$subTotal, " +
            "editTimeout=$editTimeout, " +
            "editTotalPriceDifference=$editTotalPriceDifference, " +
            "editedOrderTotalPrice=$editedOrderTotalPrice, " +
            "deliveryCost=$deliveryCost, " +
            "editedEntries=$editedEntries, " +
            "editedOrderCode=$editedOrderCode" +
            ")"
    }
    /**
     * Writes fields in constructor order, and createFromParcel reads them back by position, so the
     * two must change together. A nullable object is preceded by an int flag: 0 for null, or 1
     * followed by its own parcel data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartId.writeToParcel(parcel, flags)
        // writeString records null itself, so strings need no presence flag.
        parcel.writeString(name)
        parcel.writeString(code)
        if (amountMissing == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            amountMissing.writeToParcel(parcel, flags)
        }
        // A non-null list gets no flag, just its count and then each voucher; the reader uses the
        // count to know how many to read.
        parcel.writeInt(appliedVouchers.size)
        appliedVouchers.forEach { it.writeToParcel(parcel, flags) }
        if (coopStore == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            coopStore.writeToParcel(parcel, flags)
        }
        if (deliveryAddress == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            deliveryAddress.writeToParcel(parcel, flags)
        }
        // The local copy lets the mutable property smart-cast to non-null inside the else branch.
        val deliveryMode = this.deliveryMode
        if (deliveryMode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            deliveryMode.writeToParcel(parcel, flags)
        }
        parcel.writeString(driverMessage)
        parcel.writeInt(entries.size)
        entries.forEach { it.writeToParcel(parcel, flags) }
        if (orderDiscounts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            orderDiscounts.writeToParcel(parcel, flags)
        }
        if (productDiscounts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            productDiscounts.writeToParcel(parcel, flags)
        }
        parcel.writeString(paymentMode)
        if (pointOfService == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            pointOfService.writeToParcel(parcel, flags)
        }
        parcel.writeString(postCode)
        // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        if (replaceAll == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (replaceAll) 1 else 0)
        }
        if (timeWindow == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            timeWindow.writeToParcel(parcel, flags)
        }
        parcel.writeString(timeWindowExpiryTime)
        if (totalItems == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalItems)
        }
        // totalPrice is non-null, so it is written without a flag and is always read back.
        totalPrice.writeToParcel(parcel, flags)
        if (totalPriceWithoutDiscount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            totalPriceWithoutDiscount.writeToParcel(parcel, flags)
        }
        if (totalPriceWithExtraAmountToBeReserved == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            totalPriceWithExtraAmountToBeReserved.writeToParcel(parcel, flags)
        }
        if (totalProductPriceWithDiscounts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            totalProductPriceWithDiscounts.writeToParcel(parcel, flags)
        }
        if (totalDiscounts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            totalDiscounts.writeToParcel(parcel, flags)
        }
        parcel.writeInt(totalQuantity)
        // A nullable list of nullable items is written as a list flag, the size, then a flag
        // before each element. For example, [tax, null] becomes 1, 2, 1, the tax data, 0.
        if (totalTaxValues == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalTaxValues.size)
            totalTaxValues.forEach { if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } }
        }
        if (extraAmountToBeReserved == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            extraAmountToBeReserved.writeToParcel(parcel, flags)
        }
        if (subTotal == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            subTotal.writeToParcel(parcel, flags)
        }
        // Instant goes through Java serialization, which records null itself, so no flag precedes
        // it.
        parcel.writeSerializable(editTimeout)
        if (editTotalPriceDifference == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            editTotalPriceDifference.writeToParcel(parcel, flags)
        }
        if (editedOrderTotalPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            editedOrderTotalPrice.writeToParcel(parcel, flags)
        }
        if (deliveryCost == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            deliveryCost.writeToParcel(parcel, flags)
        }
        // Written the same way as totalTaxValues: list flag, size, then a per-entry flag.
        if (editedEntries == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(editedEntries.size)
            editedEntries.forEach { if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } }
        }
        parcel.writeString(editedOrderCode)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OccCart> = OccCartCreator()
    }
    class OccCartCreator : Parcelable.Creator<OccCart> {
        /**
         * Each argument reads exactly what the matching write produced, in the same order, and one
         * out-of-step read shifts every later field. name uses !!, so a parcel holding null there
         * throws NullPointerException. Lists come back as new ArrayLists filled to the stored
         * count, and the constructor reruns the pickup rewrite on the result.
         */
        override fun createFromParcel(parcel: Parcel): OccCart = OccCart(
            CartIdentifier.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            ArrayList<Voucher>().apply { repeat(parcel.readInt()) { add(Voucher.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else OccStore.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DeliveryMode.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            ArrayList<CartEntry>().apply { repeat(parcel.readInt()) { add(CartEntry.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PointOfService.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else TimeWindow.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else ArrayList<OccTaxValue?>().apply { repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else OccTaxValue.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Instant?,
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<CartEntry?>().apply { repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else CartEntry.CREATOR.createFromParcel(parcel)) } },
            parcel.readString()
        )
        /**
         * Returns an array of empty slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<OccCart?> = arrayOfNulls(size)
    }
}
