/*
 * Carries an optional action, source and button as a Parcelable, so they can be sent through a
 * Parcel and rebuilt on the other side. writeToParcel and the private constructor, which CREATOR
 * calls, must visit the fields in the same order: type, from, method.
 */
package product.interaction

import android.os.Parcel
import android.os.Parcelable

data class ProductActionParams(
    private val type: ProductAction? = null,
    private val from: ProductSource? = null,
    private val method: ProductButton? = null,
) : Parcelable {

    /**
     * Reading throws if a stored name matches no constant of its enum, since valueOf rejects
     * unknown names.
     */
    companion object CREATOR : Parcelable.Creator<ProductActionParams> {
        override fun createFromParcel(parcel: Parcel): ProductActionParams {
            return ProductActionParams(parcel)
        }

        override fun newArray(size: Int): Array<ProductActionParams?> {
            return arrayOfNulls(size)
        }
    }

    // Each value is preceded by a presence flag: 0 means null, otherwise the enum name follows
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { ProductAction.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.let { ProductSource.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.let { ProductButton.valueOf(parcel.readString()!!) },
    )


    /**
     * For example, ProductActionParams(ADD, null, BUY) writes 1, "ADD", 0, 1, "BUY"; a null field
     * writes only the 0 flag and no string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        type.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeString(it.name)
            }
        }
        from.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeString(it.name)
            }
        }
        method.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeString(it.name)
            }
        }
    }

    /**
     * Zero, because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductOperationInteraction(type=$type, from=$from, method=$method)"
    }
}
