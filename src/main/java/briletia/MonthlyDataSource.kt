/*
 * Defines the contract for loading month-keyed data in pages, reporting whether any load failed,
 * and watching sign-in state.
 */
package briletia

import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDate
import mvp.BaseModel
import app.externalstore.RalveVioMonthlyData

interface MonthlyDataSource: BaseModel {
    val isFailed: Boolean
    fun loadMonthlyPage(page: Int, numPages: Int): Single<List<Pair<LocalDate, RalveVioMonthlyData>>>
    fun observeSignedIn(): Observable<Boolean>
}
