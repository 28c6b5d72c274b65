/*
 * Declares the data operations the edit screen needs: replacing or adding a whole product, adding
 * or removing an ingredient by name and placement, and looking up a saved product by name, all as
 * Rx Completable or Single.
 */
package shoppinglist.edit

import optional.Optional
import io.reactivex.Completable
import io.reactivex.Single
import app.models.ShoppingListProductItem
import mvp.BaseModel
import app.shoppinglist.ShoppingListProduct

interface ShoppingListEditModel : BaseModel {

    fun replaceProduct(product: ShoppingListProduct): Completable
    fun addIngredient(productName: String, placement: String?): Completable
    fun addProduct(product: ShoppingListProduct): Completable
    fun removeIngredient(productName: String, placement: String?): Completable

    fun getSavedProduct(name: String): Single<Optional<ShoppingListProductItem>>

    companion object ShoppingUnits {
        private val UNITS = listOf(
            "gram", "kg", "dl", "liter", "paket", "st"
        )

        // Returns the same fixed six-entry list instance on every call.
        fun getUnits(): List<String> {
            return UNITS
        }
    }
}
