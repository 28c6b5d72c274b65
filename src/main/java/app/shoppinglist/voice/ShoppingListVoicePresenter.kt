/*
 * Declares the add, remove-by-name and list-reading operations the voice screen calls, each
 * returning an Rx result.
 */
package app.shoppinglist.voice

import mvp.BaseModel
import app.models.ShoppingListProductItem
import app.shoppinglist.ShoppingListActionResult
import io.reactivex.Completable
import io.reactivex.Single

interface ShoppingListVoicePresenter : BaseModel {

    fun addProducts(products: List<ShoppingListVoiceProduct>): Single<List<ShoppingListActionResult>>

    fun removeProductsByName(productNames: List<String>): Completable

    fun getShoppingListProducts(): Single<List<ShoppingListProductItem>>
}
