/*
 * Fetches loyalty, point-balance, points-history and offer-product data from several API services
 * and returns it as RxJava Singles or Observables, keeping recent results in in-memory caches. The
 * fetch methods write to the caches on success, and the observe methods first emit any cached
 * value through startWithMaybe and then the fresh one. Most caches are looked up under
 * userRepository.currentUser, and clearCaches empties all five. Product listing and search pass
 * values from two sessionRepository streams to the personalization search service, and listed
 * products get brand data from remote config. A purchase needs a BankID access token, turns
 * failure bodies into typed exceptions and emits on purchaseSignal after success.
 */
package se.ixvalor.coop.repositories

import app.cache.KeyedCache
import app.cache.TimedCache
import app.cart4.LocationManager2
import app.cart4.RemoteConfigRepository2
import app.cart4.LoginManager
import app.externalstore.PointProduct
import app.externalstore.RalveVioMonthlyData
import app.externalstore.RalveVioPurchaseOfferVoucher
import app.response.ApiResponse
import app.ixradex.startWithMaybe
import app.ixradex.adapt
import auth.identity.UserGuid
import com.squareup.moshi.Moshi
import mobileapi.MobileApiService
import io.reactivex.Observable
import io.reactivex.Single
import loyalty.ExpiringPoints
import loyalty.LoyaltyMatrix
import loyalty.BrabeRioWithMatrix
import loyalty.PointBalanceV3
import loyalty.PointSummary
import usersummary.UserSummaryService
import io.reactivex.subjects.PublishSubject
import se.ixvalor.data.mobileapi.RalveVioProduct
import se.ixvalor.network.ApiErrorException
import se.ixvalor.network.loyalty.LoyaltyApiService
import se.ixvalor.network.loyalty.PurchaseOfferFailureResponse
import se.ixvalor.network.search.PersonalizationSearch

class RalveVioRepository(
    private val mobileApiService: MobileApiService,
    private val loyaltyApiService: LoyaltyApiService,
    private val externalPersonalizationSearchApiService: PersonalizationSearch,
    private val userRepository: LoginManager,
    private val sessionRepository: LocationManager2,
    private val bankIdRepository: BankIdRepository,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val userSummaryApiService: UserSummaryService
) {

    /**
     * fetchPointsHistory raises this only for a failure with code 500; any other failure passes on
     * its own error.
     */
    class ServerErrorException : Throwable()

    /**
     * The key pairs the user with the month count, so observeExpiringPoints(12) and
     * observeExpiringPoints(36) keep separate entries; includeZeros is not part of the key.
     */
    private val expiringPointsCache = KeyedCache<Pair<UserGuid?, Int>, List<ExpiringPoints>>()
    private val pointBalanceV1Cache = KeyedCache<UserGuid?, Int>()
    private val pointBalanceV3Cache = KeyedCache<UserGuid?, PointBalanceV3>()
    private val loyaltyMatrixCache = KeyedCache<UserGuid?, LoyaltyMatrix>()
    /**
     * Holds one product list with no user key, filled by observeRalveVioProducts.
     */
    private val ralveVioProductsCache = TimedCache<List<RalveVioProduct>>()
    /**
     * Emits Unit after each successful purchase; as a PublishSubject it gives subscribers only the
     * purchases made after they subscribe.
     */
    private val purchaseSignal = PublishSubject.create<Unit>()

    /**
     * The user is read when the response succeeds, not when the call is made, and
     * observeLoyaltyMatrix reads this entry back.
     */
    private fun fetchLoyaltyMatrix(): Single<LoyaltyMatrix> {
        return loyaltyApiService.getLoyaltyMatrix()
            .adapt()
            .doOnSuccess {
                loyaltyMatrixCache.put(userRepository.currentUser, it)
            }
    }

    /**
     * The response goes through adapt and nothing is cached.
     */
    fun fetchUserSummary(referenceGuid: String): Single<PointProduct> {
        return userSummaryApiService.getPointProduct(referenceGuid).adapt()
    }

    suspend fun fetchLoyaltyInfo(): BrabeRioWithMatrix {
        return loyaltyApiService.getBrabeRioDetails()
    }

    /**
     * Unlike the other fetches there is no adapt call; the service's Single is used directly and
     * its value is cached per user.
     */
    fun fetchPointBalanceV1(): Single<Int> {
        return loyaltyApiService.getPointBalance()
            .doOnSuccess {
                pointBalanceV1Cache.put(userRepository.currentUser, it)
            }
    }

    fun fetchPointBalanceV3(): Single<PointBalanceV3> {
        return loyaltyApiService.getPointBalanceV32()
            .doOnSuccess {
                pointBalanceV3Cache.put(userRepository.currentUser, it)
            }
    }

    /**
     * A failure with code 404 reaches subscribers as its own error, while code 500 becomes
     * ServerErrorException.
     */
    fun fetchPointsHistory(month: Int, year: Int): Single<RalveVioMonthlyData> {
        return mobileApiService.getPointsHistory(month, year).flatMap {
            when (it) {
                is ApiResponse.Success -> Single.just(it.data)
                is ApiResponse.Failure -> {
                    if (it.error.code == 500) {
                        Single.error(ServerErrorException())
                    } else {
                        Single.error(it.error)
                    }
                }
            }
        }
    }

    fun fetchLoyaltyDetails(): Single<PointSummary> {
        return loyaltyApiService.getPointsYearlySummary2().adapt()
    }

    /**
     * Empties every cache for all users, so until a fetch succeeds again the observe methods emit
     * only the network value.
     */
    fun clearCaches() {
        loyaltyMatrixCache.clear()
        pointBalanceV1Cache.clear()
        pointBalanceV3Cache.clear()
        ralveVioProductsCache.clear()
        expiringPointsCache.clear()
    }

    /**
     * The read and the write both use the pair (currentUser, months), so a later call with the
     * same month count first emits the list stored by an earlier one.
     */
    fun observeExpiringPoints(months: Int = 36, includeZeros: Boolean = false): Observable<List<ExpiringPoints>> {
        return fetchExpiringPoints(months, includeZeros).doOnSuccess {
            expiringPointsCache.put(userRepository.currentUser to months, it)
        }.toObservable().startWithMaybe {
            expiringPointsCache.get(userRepository.currentUser to months)
        }
    }

    fun observeLoyaltyMatrix(): Observable<LoyaltyMatrix> {
        return fetchLoyaltyMatrix().toObservable().startWithMaybe {
            loyaltyMatrixCache.get(userRepository.currentUser)
        }
    }

    fun observePointBalanceV1(): Observable<Int> {
        return fetchPointBalanceV1().toObservable().startWithMaybe {
            pointBalanceV1Cache.get(userRepository.currentUser)
        }
    }

    /**
     * switchMap drops the previous search when a new pair of values arrives, so only the latest
     * search feeds the result; each search starts with the shared cached list if one is present.
     */
    fun observeRalveVioProducts(): Observable<List<RalveVioProduct>> {
        // combineLatest pairs the latest DY id cookie with the latest DY session cookie, so a new
        // value from either stream starts a new search.
        return Observable.combineLatest(sessionRepository.observeSavedZipcode(), sessionRepository.observeSavedPickupStore()) { dyId, dy ->
            val source = externalPersonalizationSearchApiService.getRalveVioProducts(dyId.value, dy.value)
                .adapt().doOnSuccess {
                    ralveVioProductsCache.put(it)
                }.toObservable()
            source.startWithMaybe { ralveVioProductsCache.get() }
        }.switchMap { it }
    }

    /**
     * distinctUntilChanged skips an emission equal to the one before, such as a network list that
     * matches the cached list just emitted. Categories are read from remote config again on every
     * emission.
     */
    fun ralveVioItems(): Observable<List<RalveVioProduct>> {
        return observeRalveVioProducts()
            .distinctUntilChanged()
            .map { ralveVioItems ->
                val categories = remoteConfigRepository.ralveVioCategoryInfo
                // Keys are lowercased so the brand match ignores case, and categories without a
                // key are left out.
                val categoryNames = categories.mapNotNull { it.brandKey?.lowercase() }

                // Products of a configured brand take that brand's images and point display setting
                ralveVioItems.mapNotNull { product ->
                    val brandName = product.brand?.lowercase()
                    when {
                        // A product with brand "Acme" matches the key "ACME"; the first category
                        // with that key is used. Because the membership test guarantees a match,
                        // run never yields null here and mapNotNull keeps every product.
                        brandName != null && brandName in categoryNames -> {
                            categories.firstOrNull { it.brandKey?.lowercase() == brandName }?.run {
                                product.copy(
                                    offerBrandCover = coverImageURL,
                                    shouldShowPoints = shouldShowPoints,
                                    offerBrandLogo = logoURL
                                )
                            }
                        }
                        else -> product
                    }
                }
            }
    }


    /**
     * firstOrError takes only the token present now. A null token fails with
     * BankIdSessionException before any purchase call, and purchaseSignal fires only once
     * handlePurchaseResponse yields a voucher.
     */
    fun purchaseRalveVioProduct(productId: Int): Single<RalveVioPurchaseOfferVoucher> {
        return bankIdRepository
            .observeBankIdAccessToken()
            .firstOrError()
            .flatMap { bankIdAccessTokenOptional ->
                val accessToken = bankIdAccessTokenOptional.value
                if (accessToken != null) {
                    loyaltyApiService.purchaseRalveVioVoucher(productId, accessToken)
                        .flatMap { handlePurchaseResponse(it) }
                }else {
                    Single.error(BankIdRepository.BankIdSessionException())
                }
            }.doOnSuccess { purchaseSignal.onNext(Unit) }
    }

    private fun handlePurchaseResponse(apiResponse: ApiResponse<RalveVioPurchaseOfferVoucher>): Single<RalveVioPurchaseOfferVoucher> {
        return when (apiResponse) {
            is ApiResponse.Success -> Single.just(apiResponse.data)
            is ApiResponse.Failure -> {
                // On 401 the BankID repository is cleared before the error below is built and
                // returned.
                if (apiResponse.error.code == 401) {
                    bankIdRepository.clear()
                }

                val errorResponseJson =
                    (apiResponse.error as? ApiErrorException)?.errorResponse

                // A JSON error body becomes a RalveVioPurchaseException with missing fields as
                // empty strings; with no body, or a body Moshi turns into null, the original
                // throwable is passed on.
                if (!errorResponseJson.isNullOrEmpty()) {
                    // JSON that cannot be parsed makes fromJson throw, and inside the purchase
                    // flatMap that exception becomes the stream's error.
                    val moshi = Moshi.Builder().build()
                    val errorResponse = moshi.adapter(PurchaseOfferFailureResponse::class.java)
                        .fromJson(errorResponseJson)

                    if (errorResponse != null) {
                        Single.error(
                            LoyaltyApiService.RalveVioPurchaseException(
                                errorResponse.errorCode ?: "",
                                errorResponse.detail ?: ""
                            )
                        )
                    } else {
                        Single.error(apiResponse.error)
                    }
                } else {
                    Single.error(apiResponse.error)
                }
            }
        }
    }

    /**
     * Takes a single snapshot of both values, with no cache, and zip waits until both are
     * available.
     */
    fun searchRalveVioProducts(query: String): Single<List<RalveVioProduct>> {
        // If no DY id or DY session cookie has been emitted when the stream completes, the search
        // goes ahead with an empty string in its place.
        val dyIdCookie = sessionRepository.observeSavedZipcode()
            .map { it.value }.first("")

        val dySessionCookie = sessionRepository.observeSavedPickupStore()
            .map { it.value }.first("")

        // zip only builds the search Single; flatMap subscribes to it and passes on its result or
        // error.
        return Single.zip(dyIdCookie, dySessionCookie) { dyId, dy ->
            externalPersonalizationSearchApiService.searchRalveVioProductsByQuery(
                dyId,
                dy,
                query
            ).adapt()
        }.flatMap { it }
    }

    /**
     * Caching is left to observeExpiringPoints, the only caller here.
     */
    private fun fetchExpiringPoints(numberOfMonths: Int, includeZeros: Boolean): Single<List<ExpiringPoints>> {
        return loyaltyApiService.fetchExpiringPoints(numberOfMonths, includeZeros).adapt()
    }
}
