/*
 * Model contract for cart changes: pending operations are submitted to yield a Single of resulting
 * CartChanges, or applied or cleared, alongside streams of cart updates and optional stop time.
 */
package app.cart

import optional.Optional
import app.cart4.ProductCartChange
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel

interface CartPresenter2 : BaseModel {
    fun submitOperations(dirtyOperations: List<ProductCartChange>): Single<List<CartChange>>
    fun observeCartUpdated(): Observable<Boolean>
    fun observeStopTime(): Observable<Optional<String>>
    fun showChangeResults(results: List<CartChange>)
    fun applyOperations(dirtyOperations: List<ProductCartChange>)
    fun clearOperations()
}
