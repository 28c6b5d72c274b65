/*
 * Carries the outcome of an action over products and shopping lists as a Parcelable: an action
 * type, product ids, list ids and a list of boolean results. writeToParcel writes the type and
 * then each list as its size followed by its items, and the creator reads them back in that same
 * order. Booleans are stored as ints, 1 for true and 0 for false, and on reading any non-zero int
 * counts as true.
 */
package app.shoppinglist

import android.os.Parcel
import android.os.Parcelable

data class ShoppingListActionResult(
        private val actionType: Int,
        val productIds: List<Int>,
        val shoppingListIds: List<Int>,
        val actionResult: List<Boolean>
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // actionType is private but is still written first, so the creator must read it before any
        // list.
        out.writeInt(this.actionType)
        out.writeInt(this.productIds.size)
        for (id in this.productIds) {
            out.writeInt(id)
        }
        out.writeInt(this.shoppingListIds.size)
        for (id in this.shoppingListIds) {
            out.writeInt(id)
        }
        out.writeInt(this.actionResult.size)
        // The three lists are written independently, and nothing here requires their sizes to
        // match.
        for (id in this.actionResult) {
            out.writeInt(if (id) 1 else 0)
        }
    }

    class ShoppingListActionResultCreator: Parcelable.Creator<ShoppingListActionResult> {
        override fun createFromParcel(parcel: Parcel): ShoppingListActionResult {
            val actionType = parcel.readInt()

            // Each list is stored as its size followed by its items
            val productCount = parcel.readInt()
            val productIds = ArrayList<Int>(productCount)
            repeat(productCount) {
                productIds.add(parcel.readInt())
            }
            val shoppingListCount = parcel.readInt()
            val shoppingListIds = ArrayList<Int>(shoppingListCount)
            repeat(shoppingListCount) {
                shoppingListIds.add(parcel.readInt())
            }
            val actionResultCount = parcel.readInt()
            val actionResults = ArrayList<Boolean>(actionResultCount)
            repeat(actionResultCount) {
                val anInt = parcel.readInt()
                actionResults.add(anInt != 0)
            }

            return ShoppingListActionResult(
                    actionType,
                    productIds,
                    shoppingListIds,
                    actionResults
            )
        }

        override fun newArray(size: Int): Array<ShoppingListActionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingListActionResult> = ShoppingListActionResultCreator()
    }
}
