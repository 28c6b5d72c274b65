/*
 * Holds one cart line, with its prices, product, quantity and flags, and presents it through the
 * cart and order item interfaces by deriving name, price, article number and product reference
 * from its fields. It is passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. Each nullable field is
 * preceded by an int flag, 0 for null or 1 for present, and nested prices, ids, products and
 * variances write themselves in place within the same stream.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable
import app.order.OrderItem
import app.product.ProductReference
import se.ixvalor.data.ApiProductIdentifier

data class CartEntry(
        val basePrice: OccPrice?,
        val cartItemId: CartItemIdentifier.CartItemId,
        val cartProduct: CartProduct,
        override val quantity: Int,
        val replace: Boolean?,
        val total: OccPrice,
        val variance: OccVariance?,
        val multiBuyPromotionApplied: Boolean?
) :CartItemData, Parcelable, OrderItem {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable boolean takes two
     * ints, a presence flag and then 1 or 0, so a stored false reads back as false rather than
     * null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else OccPrice.CREATOR.createFromParcel(parcel),
            CartItemIdentifier.CartItemId(parcel),
            CartProduct(parcel),
            parcel.readInt(),
            parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
            OccPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OccVariance.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 }
    )

    /**
     * A null replace flag counts as false here.
     */
    override val isAvailable: Boolean
        get() = replace ?: false

    override val packSize: Int? get() = quantity
    // As the cart screen reads it: only an entry flagged true is replaceable.
    override val isReplaceable: Boolean get() = replace == true
    override val name: String? get() = cartProduct.name
    override val weight: Double? get() = total.value
    override val price: Double? get() = total.value
    override val articleNumber: String? get() = variance?.variantId
    /**
     * The cart product code is wrapped as an EAN reference, and productIdentifier pairs that
     * reference with the variant id, which is null when no variance is set.
     */
    override val product: ProductReference get() = ProductReference.ProductEan(cartProduct.code)
    override val productIdentifier: ApiProductIdentifier
        get() = ApiProductIdentifier(product, articleNumber)

    /**
     * Any change to the field order here must be made in the Parcel constructor too, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (basePrice == null) {
            parcel.writeInt(0)
        }else{
            parcel .writeInt(1)
            basePrice.writeToParcel(parcel,flags)
        }
        cartItemId.writeToParcel(parcel,flags)
        cartProduct.writeToParcel(parcel,flags)
        parcel.writeInt(quantity)
        if (replace == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(replace) 1 else 0)
        }
        total.writeToParcel(parcel,flags)
        if (variance == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            variance.writeToParcel(parcel,flags)
        }
        if (multiBuyPromotionApplied == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(multiBuyPromotionApplied) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
            "OccCartEntry(basePrice=$basePrice, cartItemId=$cartItemId, product=$cartProduct, quantity=$quantity, replace=$replace, total=$total, variance=$variance, multiBuyPromotionApplied=$multiBuyPromotionApplied)"

    companion object CREATOR : Parcelable.Creator<CartEntry> {
        override fun createFromParcel(parcel: Parcel): CartEntry {
            return CartEntry(parcel)
        }

        override fun newArray(size: Int): Array<CartEntry?> {
            return arrayOfNulls(size)
        }
    }

}
