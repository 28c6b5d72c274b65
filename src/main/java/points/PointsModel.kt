package points

import app.cache.Result2
import app.externalstore.RalveVioMonthlyData
import io.reactivex.Observable
import java.time.LocalDate
import loyalty.ExpiringPoints
import loyalty.LoyaltyMatrix

/**
 * What the my points detail screen reads: whether the point shop is open to the user, the loyalty
 * matrix, one month's point transactions, the expiring points and the expiry warning's
 * day threshold (lower) and minimum points (upper).
 */
interface PointsModel {
    fun ralveVioEnabled(): Observable<Boolean>

    fun loyaltyMatrix(): Observable<Result2<LoyaltyMatrix>>

    fun ralveVioDataForMonth(date: LocalDate): Observable<Result2<RalveVioMonthlyData>>

    fun expiringPoints(): Observable<Result2<List<ExpiringPoints>>>

    fun levelRange(): LevelRange
}

/** Two limits read as a pair; unlike android.util.Range, [lower] may exceed [upper] (30 days, 1 point). */
class LevelRange(val lower: Int, val upper: Int)
