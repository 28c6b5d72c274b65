/*
 * Model side of the dashboard: reactive streams for the user, points balance, loyalty matrix,
 * expiring points, shopping lists, primary account, BankID link and membership quiz. It also
 * offers synchronous remote-config reads and the actions logout, create shopping list and track
 * points. The user, primary account and engagement streams arrive wrapped in Result2, and missing
 * values are mostly expressed as Optional.
 */
package app.dashboard

import app.cache.Result2
import app.cart4.PrimaryEngagementAccount
import app.config.PointExpirationConfig
import app.shoppinglist.ShoppingList2
import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import loyalty.ExpiringPoints
import loyalty.LoyaltyMatrix
import mvp.BaseModel
import se.ixvalor.network.config.Crossword
import se.ixvalor.network.config.Quiz
import optional.Optional

interface DashboardPresenter : BaseModel {

    fun observeUser(): Observable<Result2<Optional<UserProfile>>>

    fun observePointBalance(): Observable<Int>

    fun observeRalveVio(): Observable<LoyaltyMatrix>

    fun observeLoyaltyLevels(): Observable<List<ExpiringPoints>>

    fun isRemoteFeatureEnabled(): Boolean

    fun observeShoppingLists(): Observable<Optional<List<ShoppingList2>>>

    fun getRemoteSettings(): PointExpirationConfig

    fun logout(): Completable

    /**
     * Nullable, unlike the Optional-based streams; in the implementation the value is fixed when
     * the presenter is built.
     */
    fun getCrossword(): Crossword?

    fun createShoppingList(name: String): Single<Optional<Int>>

    fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2>

    fun trackPointsEvent(points: Long, daysUntilExpire: Long)

    fun observePrimaryAccount(): Observable<Result2<Optional<PrimaryEngagementAccount>>>

    fun observeBankIdLinked(): Observable<Boolean>

    fun observeHasEngagements(): Observable<Result2<Boolean>>

    fun observeMembershipQuiz(): Observable<Optional<Quiz>>
}
