/*
 * Contract for the search screen's data side: login status, product search wrapped in Result2, and
 * clearing cached results.
 */
package ralvevio.search

import app.cache.Result2
import mvp.BaseModel
import io.reactivex.Observable
import se.ixvalor.data.mobileapi.RalveVioProduct

interface RalveVioSearchModel : BaseModel {
    fun observeLoggedIn(): Observable<Boolean>
    fun searchProducts(query: String): Observable<Result2<List<RalveVioProduct>>>
    fun clearSearch()
}
