package app.cart.viewstate

import app.cart5.CartItemWithProductData
import occ.model.OccCart
import io.reactivex.Completable
import io.reactivex.Observable
import mvp.BaseModel
import se.ixvalor.data.ApiProductIdentifier

interface SavedCartManager : BaseModel {
    /**
     * Applies [localProductQuantityById] to the products already in the saved cart; a quantity
     * of zero or less removes the product.
     */
    fun updateSavedCartQuantities(localProductQuantityById: Map<ApiProductIdentifier, Int>): Completable

    /**
     * Deletes the saved cart.
     */
    fun deleteSavedCart(): Completable

    fun hasSavedCart(): Boolean

    /**
     * Emits the saved cart's items with product data, using the local quantities from the given
     * observable.
     */
    fun observeDecoratedCartItems(localProductQuantityByIdObservable: Observable<Map<ApiProductIdentifier, Int>>): Observable<List<CartItemWithProductData>>

    fun addCartItems(decoratedCartItems: List<CartItemWithProductData>): Completable

    fun observeSavedCart(): Observable<OccCart>

    /**
     * Finds the cart by id among all carts, and errors if it is absent.
     */
    fun observeSavedCartById(): Observable<OccCart>
}
