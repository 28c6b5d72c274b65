/*
 * Loads a page of monthly points history by fetching several months at once and pairing each
 * result with its month. A month whose fetch fails becomes empty data and raises the shared
 * isFailed flag, so the page still completes. Fetching runs on the io scheduler, and results
 * arrive on the Android main thread.
 */
package briletia

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import se.ixvalor.coop.repositories.RalveVioRepository
import app.externalstore.RalveVioMonthlyData
import app.cart4.LoginManager

class RalveVioMonthlyDataSource(
    private val userRepository: LoginManager,
    private val ralveVioRepository: RalveVioRepository,
): MonthlyDataSource {
    override var isFailed = false

    override fun observeSignedIn(): Observable<Boolean> = userRepository.observeIsLoggedIn()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    
    /**
     * This date is fixed when the instance is built, so months count back from it rather than from
     * the time a page loads.
     */
    private val currentDate: LocalDate = LocalDate.now()

    private fun emptyMonthlyData(): RalveVioMonthlyData =
        RalveVioMonthlyData(emptyList(), null, null, null, null)

    private fun monthOf(page: Int): LocalDate =
        currentDate.minusMonths(page.toLong())

    override fun loadMonthlyPage(page: Int, numPages: Int): Single<List<Pair<LocalDate, RalveVioMonthlyData>>> {
        // numPages acts as the page size: page 1 with numPages 3 gives start 3, which fetches the
        // months 3, 4 and 5 before the current one.
        val start: Int = page * numPages
        val monthLoadedList = mutableListOf<LocalDate>()
        val monthFetchList = (start until start + numPages)
            .map(::monthOf)
        val zipList = mutableListOf<Single<RalveVioMonthlyData>>()
        monthFetchList.forEach { monthDate ->
            monthLoadedList += monthDate
            zipList += ralveVioRepository.fetchPointsHistory(monthDate.monthValue, monthDate.year)
                .onErrorReturn {
                    isFailed = true
                    emptyMonthlyData()
                }
        }

        // zip emits results in the order of zipList, so each index lines up with monthLoadedList.
        return Single.zip(zipList) { rowdataByMonth ->
            rowdataByMonth.mapIndexed { index, result ->
                monthLoadedList[index] to (result as RalveVioMonthlyData)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
