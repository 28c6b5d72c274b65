/*
 * Defines the two streams a presenter reads: the point balance and the product list.
 */
package app.ralvevio

import io.reactivex.Observable
import mvp.BaseModel
import se.ixvalor.data.mobileapi.RalveVioProduct

interface RalveVioModel : BaseModel {
    fun getPointBalance(): Observable<Int>
    fun getRalveVioProducts(): Observable<List<RalveVioProduct>>
}
