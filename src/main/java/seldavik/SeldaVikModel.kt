/*
 * Contract for a saved-cart list stream wrapped in Result2, and for deleting one saved cart.
 */
package seldavik

import app.cache.Result2
import io.reactivex.Completable
import io.reactivex.Observable
import mvp.BaseModel
import occ.model.OccCart

interface SeldaVikModel : BaseModel {

    fun observeSeldaVik(): Observable<Result2<List<OccCart>>>

    fun deleteSavedCart(savedCart: OccCart): Completable
}
