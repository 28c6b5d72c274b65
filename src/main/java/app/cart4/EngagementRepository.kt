package app.cart4

import financial.FinancialApiService
import app.banking.model.Deposit
import app.banking.model.DepositStatus
import app.banking.model.EngagementDetails
import app.banking.model.EngagementTransaction
import app.banking.model.ExternalEngagement
import app.cache.Cache2
import optional.Optional
import app.response.ApiResponse
import app.ixradex.ApiCallAdapter
import app.ixradex.adapt
import app.ixradex.startWithMaybe
import auth.identity.UserGuid
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDate
import java.time.LocalDateTime
import se.ixvalor.coop.repositories.BankIdRepository
import se.ixvalor.data.financial.EngagementAccount

/**
 * Combines the login manager, the financial API and the BankID repository, and keeps two caches
 * keyed by user guid that clearCache empties; the login manager is reached through Lazy.get() at
 * each use rather than once at construction.
 */
class EngagementRepository(
    private val userRepository: Lazy<LoginManager>,
    private val financialApiService: FinancialApiService,
    private val bankIdRepository: BankIdRepository
) {
    /**
     * Holds the last PrimaryEngagementAccount that observePrimaryEngagement built while the user
     * had recently authenticated; it is emitted instead whenever a fresh one cannot be built.
     */
    private val primaryEngagementCache: Cache2<UserGuid, PrimaryEngagementAccount> = Cache2()
    /**
     * Written when the engagements fetch in primaryEngagementObservable succeeds, and read back as
     * that stream's starting value.
     */
    private val engagementsCache: Cache2<UserGuid, List<ExternalEngagement>> = Cache2()
    /**
     * Fetches the engagements once each time the logged-in flag actually changes, and emits absent
     * while logged out; switchMapSingle drops a fetch still in flight when the flag flips again.
     * replay(1).refCount() shares one upstream among all subscribers, hands the latest value to
     * late subscribers and disposes the upstream when the last one leaves.
     */
    private val primaryEngagementObservable = userRepository.get().observeIsLoggedIn()
        .distinctUntilChanged().switchMapSingle { loggedIn ->
            return@switchMapSingle if (loggedIn)
                // The cache key is the current user read when the fetch succeeds; if currentUser
                // is null at that moment nothing is stored.
                financialApiService.engagements().adapt()
                    .doOnSuccess { userRepository.get().currentUser?.let { guid -> engagementsCache[guid] = it } }
                    .map { Optional.present(it) } else Single.just(Optional.absent())
        }.startWithMaybe {
        // Start with the cached engagements of the current user, if there are any
        userRepository.get().currentUser?.let { engagementsCache[it]?.let { Optional.present(it) } } }.replay(
        1).refCount()

    /**
     * Returns the shared replaying stream itself, so every caller reuses one subscription and one
     * fetch.
     */
    fun getPrimaryEngagement() =
        primaryEngagementObservable

    /**
     * Runs one details request for the given id each time the BankID token changes, and emits
     * absent without calling the API when there is no token. A Failure is turned into a stream
     * error, which ends the stream; observeEngagementAccounts turns that error into absent
     * details.
     */
    private fun observeEngagementDetailsOf(id: String): Observable<Optional<EngagementDetails>> =
        bankIdRepository.observeBankIdAccessToken().distinctUntilChanged().switchMapSingle { bankIdAccessTokenOptional ->
            return@switchMapSingle bankIdAccessTokenOptional.value?.let { accessToken ->
                financialApiService.engagementDetails(id, accessToken).flatMap { apiResponse ->
                    when (apiResponse) {
                        is ApiResponse.Success -> Single.just(Optional.fromNullable(apiResponse.data))
                        is ApiResponse.Failure -> {
                            // The access token was rejected, so it is dropped
                            if (apiResponse.error.statusCode == 401) {
                                bankIdRepository.clear()
                            }
                            // The failure is still raised after a 401 clears the token, so the
                            // subscriber always sees the error.
                            Single.error<Optional<EngagementDetails>>(apiResponse.error)
                        }
                    }
                }
            } ?: Single.just(Optional.absent())
        }

    /**
     * Follows the same token-driven pattern as observeEngagementDetailsOf: a Success with null
     * data yields an empty list, and having no token yields an empty list rather than an error.
     * The default dateTo is evaluated per call as tomorrow, so a call on the 10th ends the range
     * on the 11th.
     */
    fun observeEngagementTransactions(
        account: EngagementAccount,
        dateFrom: LocalDate,
        dateTo: LocalDate = LocalDate.now().plusDays(1),
        limit: Int
    ): Observable<List<EngagementTransaction>> =
        bankIdRepository.observeBankIdAccessToken().distinctUntilChanged().switchMapSingle { bankIdAccessToken ->
            return@switchMapSingle bankIdAccessToken.value?.let { accessToken ->
                financialApiService.engagementTransactions(account, dateFrom, dateTo, limit, accessToken).flatMap {
                    when (it) {
                        is ApiResponse.Success -> Single.just(it.data.orEmpty())
                        is ApiResponse.Failure -> {
                            // The access token was rejected, so it is dropped
                            if (it.error.statusCode == 401) {
                                bankIdRepository.clear()
                            }
                            Single.error<List<EngagementTransaction>>(it.error)
                        }
                    }
                }
            } ?: Single.just(emptyList())
        }

    /**
     * combineLatest waits until all three sources have emitted, then recomputes on any change.
     * Among accounts that have details, debit accounts come first, because comparing o2 to o1 puts
     * true before false. For example, [credit A, debit B, debit C] becomes B, C, A, so B is
     * picked. A missing guid gives absent; missing accounts, or no account with details, give the
     * cached value for that guid.
     */
    fun observePrimaryEngagement(): Observable<Optional<PrimaryEngagementAccount>> {
        val loggedInUserGuidObservable =
            userRepository.get().observeLoggedInUserGuid().distinctUntilChanged()
        val engagementAccountObservable = observeEngagementAccounts().distinctUntilChanged()
        val hasRecentlyAuthenticatedObservable =
            bankIdRepository.observeHasRecentlyAuthenticated().distinctUntilChanged()

        return Observable.combineLatest(
            loggedInUserGuidObservable,
            engagementAccountObservable,
            hasRecentlyAuthenticatedObservable
        ) { loggedInUserGuidOptional, engagementAccountsOptional, hasRecentlyAuthenticated ->
            loggedInUserGuidOptional.value?.let { loggedInGuid ->
                return@combineLatest engagementAccountsOptional.value?.let { engagementAccount: List<EngagementAccount> ->
                    engagementAccount.filter { it.engagementDetails != null }.sortedWith() { o1, o2 ->
                        return@sortedWith o2.isDebitAccount().compareTo(o1.isDebitAccount())
                    }.firstOrNull()?.let {
                        if (hasRecentlyAuthenticated) {
                            PrimaryEngagementAccount(
                                it,
                                lastFetched = LocalDateTime.now()
                            ).also { primaryEngagementCache[loggedInGuid] = it }.let { Optional.present(it) }
                        } else {
                            // Without recent authentication the account just chosen is discarded
                            // and only the cached one is emitted.
                            Optional.fromNullable(primaryEngagementCache[loggedInGuid])
                        }
                    } ?: Optional.fromNullable(primaryEngagementCache[loggedInGuid])
                } ?: Optional.fromNullable(primaryEngagementCache[loggedInGuid])
            } ?: Optional.absent()
        }.startWithMaybe { userRepository.get().currentUser?.let { primaryEngagementCache[it]?.let { Optional.present(it) } } }
    }


    /**
     * Uses only the first token emission; firstOrError fails if the token stream completes without
     * emitting.
     */
    fun startNewDeposit(amount: Int): Single<ApiResponse<Deposit>> {
        return bankIdRepository.observeBankIdAccessToken().firstOrError().map { it.value }
            .flatMap { bankIdAccessToken ->
                financialApiService.startDeposit(
                    amount,
                    bankIdAccessToken
                )
            }
    }

    /**
     * Follows the same single token read as startNewDeposit.
     */
    fun cancelTransaction(id: String): Single<ApiResponse<Any?>> {
        return bankIdRepository.observeBankIdAccessToken().firstOrError().map { it.value }
            .flatMap { bankIdAccessToken ->
                financialApiService.cancelTransaction(
                    id,
                    bankIdAccessToken
                )
            }
    }

    /**
     * Follows the same single token read as startNewDeposit.
     */
    fun getDepositStatus(id: String): Single<ApiResponse<DepositStatus>> {
        return bankIdRepository.observeBankIdAccessToken().firstOrError().map { it.value }
            .flatMap { bankIdAccessToken -> financialApiService.depositStatus(id, bankIdAccessToken) }
    }

    /**
     * Only the two caches are emptied; the value already replayed by primaryEngagementObservable
     * stays with its current subscribers.
     */
    fun clearCache() {
        primaryEngagementCache.clear()

        engagementsCache.clear()
    }

    /**
     * Each engagement's details are looked up by its cardIssuer using only the first emission, and
     * an error becomes absent details, so one failed lookup does not fail the whole list.
     * flatMapSingle runs the lookups concurrently, so completion order can differ; with [X, Y]
     * where Y finishes first, toList gives [Y, X] and the sort restores [X, Y]. switchMap abandons
     * pending lookups when a new engagement list arrives.
     */
    fun observeEngagementAccounts(): Observable<Optional<List<EngagementAccount>>> =
        getPrimaryEngagement()
            .distinctUntilChanged()
            .switchMap { engagements ->
                engagements.value?.let { engagementList ->
                    Observable.fromIterable(engagementList)
                        .flatMapSingle { engagement ->
                            observeEngagementDetailsOf(engagement.cardIssuer)
                                .firstOrError()
                                .onErrorReturnItem(Optional.absent())
                                .map { EngagementAccount(engagement, it.value) }
                        }
                        .toList()
                        // Keep the order in which the engagements were delivered
                        .map { it.sortedBy { account -> engagementList.map { it.identifier }.indexOf(account.engagement.identifier) } }
                        .toObservable()
                        .map { Optional.present<List<EngagementAccount>>(it) }
                } ?: Observable.just(Optional.absent())
            }


    companion object
}
