/*
 * Holds one shopping list, with its recipe ids, plain products and offer products, and passes it
 * between Android components as a Parcelable. writeToParcel and ShoppingListCreator must use the
 * same field order: id, name, both dates, and then each list as a count followed by its items.
 * Nested products are written by their own writeToParcel and read back through their CREATOR
 * objects, so a change to either product format also changes this one.
 */
package app.shoppinglist

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class ShoppingList (
        val id: Int,
        val name: String,
        private val created: LocalDateTime?,
        val updated: LocalDateTime?,
        val recipeIds: List<Int>,
        val products: List<ShoppingListProduct>,
        val offerProducts: List<ShoppingListOfferProduct>
): Parcelable {

    /**
     * Only plain and offer products are counted, not recipes, so 3 products and 2 offers give 5.
     */
    val itemCount: Int get() = products.count() + offerProducts.count()

    val listId: Int get() = id

    val updatedAt: LocalDateTime? get() = updated

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.name)
        // Both dates are nullable and go through Java serialization, which can also carry null.
        out.writeSerializable(this.created)
        out.writeSerializable(this.updated)
        out.writeInt(this.recipeIds.size)
        for (id in this.recipeIds) {
            out.writeInt(id)
        }
        out.writeInt(this.products.size)
        for (p in this.products) {
            p.writeToParcel(out, flags)
        }
        out.writeInt(this.offerProducts.size)
        for (p in this.offerProducts) {
            p.writeToParcel(out, flags)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; one extra or missing read shifts
     * every later value.
     */
    class ShoppingListCreator: Parcelable.Creator<ShoppingList> {
        override fun createFromParcel(parcel: Parcel): ShoppingList {
            val id = parcel.readInt()
            // writeToParcel always writes a non-null name, so !! throws only when the parcel's
            // layout does not match this format.
            val name = parcel.readString()!!
            val created = parcel.readSerializable() as LocalDateTime?
            val updated = parcel.readSerializable() as LocalDateTime?

            // Each list is stored as its size followed by its items
            val recipeCount = parcel.readInt()
            // Each list's capacity comes from its stored count, so a count of 0 gives an empty
            // list and reads no items.
            val recipeIds = ArrayList<Int>(recipeCount)
            repeat(recipeCount) {
                recipeIds.add(parcel.readInt())
            }
            val productCount = parcel.readInt()
            val products = ArrayList<ShoppingListProduct>(productCount)
            repeat(productCount) {
                products.add(ShoppingListProduct.CREATOR.createFromParcel(parcel))
            }
            val offerCount = parcel.readInt()
            val offerProducts = ArrayList<ShoppingListOfferProduct>(offerCount)
            repeat(offerCount) {
                offerProducts.add(ShoppingListOfferProduct.CREATOR.createFromParcel(parcel))
            }

            return ShoppingList(
                    id,
                    name,
                    created,
                    updated,
                    recipeIds,
                    products,
                    offerProducts
            )
        }

        override fun newArray(size: Int): Array<ShoppingList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingList> = ShoppingListCreator()
    }
}
