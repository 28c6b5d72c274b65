/*
 * Supplies RalveVio products grouped by brand, the ordered category brand keys and an observed
 * point balance.
 */
package app.torneno

import mvp.BaseModel
import io.reactivex.Observable
import se.ixvalor.data.mobileapi.RalveVioProduct

interface RalveVioInteractor : BaseModel {
    fun getProductsByBrand(): Observable<Map<String?, List<RalveVioProduct>>>
    fun getCategoryNames(): List<String>
    fun getPointBalance(): Observable<Int>
}
