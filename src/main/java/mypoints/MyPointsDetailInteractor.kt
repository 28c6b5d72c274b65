/*
 * Implements PointsModel for the points detail screen by adapting repository streams. Each data
 * stream is passed through materializeWithStart, which turns it into a stream of Result2 items and
 * receives an error callback that sends each failure to ErrorReporter. The signed-in state comes
 * straight from LoginManager. The level range is read synchronously from the remote config on each
 * call.
 */
package mypoints

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.LoginManager
import app.cart4.RemoteConfigRepository2
import app.externalstore.RalveVioMonthlyData
import app.ixradex.materializeWithStart
import io.reactivex.Observable
import java.time.LocalDate
import loyalty.ExpiringPoints
import loyalty.LoyaltyMatrix
import points.LevelRange
import points.PointsModel
import se.ixvalor.coop.repositories.RalveVioRepository

/**
 * The my points detail data: the user's points from [RalveVioRepository], the point shop while
 * signed in, the expiry warning limits from the remote config.
 */
class MyPointsDetailInteractor(
    private val loginManager: LoginManager,
    private val ralveVioRepository: RalveVioRepository,
    private val remoteConfigRepository: RemoteConfigRepository2,
) : PointsModel {

    override fun ralveVioEnabled(): Observable<Boolean> = loginManager.observeIsLoggedIn()

    override fun loyaltyMatrix(): Observable<Result2<LoyaltyMatrix>> =
        ralveVioRepository.observeLoyaltyMatrix()
            .materializeWithStart({ null }, { ErrorReporter.report(it) })

    /**
     * Only the month and year of the date are used, so any two days of the same month in year Y
     * both request month 3, Y when that month is March. The single response is turned into an
     * Observable so it can share the wrapping used by the other streams.
     */
    override fun ralveVioDataForMonth(date: LocalDate): Observable<Result2<RalveVioMonthlyData>> =
        ralveVioRepository.fetchPointsHistory(date.monthValue, date.year)
            .toObservable()
            .materializeWithStart({ null }, { ErrorReporter.report(it) })

    override fun expiringPoints(): Observable<Result2<List<ExpiringPoints>>> =
        ralveVioRepository.observeExpiringPoints()
            .materializeWithStart({ null }, { ErrorReporter.report(it) })

    /**
     * defaultPoints is read again on every call rather than cached. The expiry-days threshold is
     * passed as the first LevelRange argument and the minimum point count as the second.
     */
    override fun levelRange(): LevelRange = remoteConfigRepository.defaultPoints.let {
        LevelRange(it.expiryDaysThreshold, it.minimumExpiryPointsToShowExpirationMessage)
    }
}
