/*
 * Models one ordinary item on a shopping list. It holds names in several forms, a quantity and
 * unit as text, a checked state and optional links to a recipe, a list and an external ingredient,
 * and it can be parcelled. quantityAsDouble and localizedName each turn the text quantity into a
 * number in their own way, and localizedName uses that number to choose plural or singular
 * wording. writeToParcel writes nullable strings directly, and each nullable Int or Boolean as a
 * presence int of 0 or 1 followed by the value; the creator's arguments read them back in the same
 * order.
 */
package app.shoppinglist

import android.os.Parcel
import android.os.Parcelable
import app.util2.parseDecimal

data class ShoppingListProduct(
        val id: Int,
        val name: String,
        val pluralName: String?,
        val singularName: String?,
        val quantity: String?,
        val unit: String?,
        val isChecked: Boolean?,
        val recipeId: Int?,
        val shoppingListId: Int?,
        val externalIngredientId: Int?,
        val placement: String?
): Parcelable {

    val quantityAsDouble: Double?
        get() = this.quantity?.replace(",", ".")?.toDoubleOrNull()

    /**
     * Falls back to name when there is no singular form, whatever the quantity.
     */
    fun displayName(): String = this.singularName ?: this.name

    fun localizedName(): String {
        // A missing quantity, or one that parseDecimal cannot read, counts as 0.0, so only amounts
        // above 1 pick the plural; for example 1 picks singular and 2 picks plural, and either
        // form falls back to name when null.
        val quantity = this.quantity?.parseDecimal() ?: 0.0
        return if (quantity > 1)
            this.pluralName ?: this.name
        else
            this.singularName ?: this.name
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.name)
        out.writeString(this.pluralName)
        out.writeString(this.singularName)
        out.writeString(this.quantity)
        out.writeString(this.unit)
        // Presence flag 0 means null; a 1 is followed by the value, which the creator reads only
        // after seeing a non-zero flag.
        if (this.isChecked == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (this.isChecked) 1 else 0)
        }
        if (this.recipeId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.recipeId)
        }
        if (this.shoppingListId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.shoppingListId)
        }
        if (this.externalIngredientId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.externalIngredientId)
        }
        out.writeString(this.placement)
    }


    class ShoppingListProductCreator: Parcelable.Creator<ShoppingListProduct> {
        override fun createFromParcel(parcel: Parcel): ShoppingListProduct {
            // Arguments are evaluated in order, so each conditional reads its flag before its
            // value, exactly mirroring writeToParcel.
            return ShoppingListProduct(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt()),
                    if (parcel.readInt() == 0) null else (parcel.readInt()),
                    if (parcel.readInt() == 0) null else (parcel.readInt()),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShoppingListProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingListProduct> = ShoppingListProductCreator()
    }
}
