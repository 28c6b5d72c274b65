/*
 * Serves offers and category configurations as Rx streams of Result2, putting in-memory caches in
 * front of the external offers service and the dke ledger and category services. Identified offers
 * are fetched on every subscription and stored under the current user. Categorized dke offers and
 * category configurations are read from cache at subscription time and fetched only on a miss.
 * Activating an offer clears the per-user offer caches, and invalidateCache empties all four
 * caches.
 */
package app.cart4

import auth.identity.UserGuid
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.offer.CategorizedOffers
import app.offer.CategoryConfiguration
import app.ixradex.adapt
import app.ixradex.materialize
import app.ixradex.materializeWithStart
import app.collection.LruCache2
import logging.Logger
import optional.Optional
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.network.dke.DkeLedgerAccountRepository
import se.ixvalor.network.offers.OfferRepository as ExternalACOffersService
import app.retry.toSingle
import categoryconfiguration.DkeCategoryConfigurationApiService
import app.cache.ErrorReporter
import app.cache.KeyedCache
import app.cache.Result2
import app.cache.TimedCache

class OfferRepository(
  private val externalACOffersService: ExternalACOffersService,
  private val dkeApiService: DkeLedgerAccountRepository,
  private val dkeCategoryConfigurationApiService: DkeCategoryConfigurationApiService,
  private val userRepository: LoginManager
) {
  /**
   * Keyed by the nullable current user, so a signed-out state gets its own entry.
   */
  private val identifiedOffersCache = KeyedCache<UserGuid?, List<PeldaLix>>()
  private val externalOffersCache = KeyedCache<UserGuid?, List<PeldaLix>>()
  private val categorizedDkeOffersCache = LruCache2<String, CategorizedOffers>(10)
  private val categoryConfigsCache = TimedCache<List<CategoryConfiguration>>()

  /**
   * Each subscription triggers one fresh fetch. The cached list for the current user is handed to
   * materializeWithStart alongside that fetch.
   */
  fun observeIdentifiedOffers(): Observable<Result2<List<PeldaLix>>> {
    val updatedOffersObservable = Observable.just(Unit)
      .switchMapSingle { fetchIdentifiedOffers() }

    return updatedOffersObservable.materializeWithStart(
      { identifiedOffersCache[userRepository.currentUser] },
      IdentifiedOffersErrorLogger
    )
  }

  fun updateOffer(offer: PeldaLix): Completable =
    externalACOffersService.activateOffer(offer)
      .adapt()
      .ignoreElement()
      .doOnComplete {
        // Cleared only on successful completion, so a failed activation leaves both caches as they
        // were.
        identifiedOffersCache.clear()
        externalOffersCache.clear()
      }

  fun invalidateCache() {
    Logger.info("Invalidating offer repository cache")
    identifiedOffersCache.clear()
    externalOffersCache.clear()
    categorizedDkeOffersCache.clear()
    categoryConfigsCache.clear()
  }

  fun observeEmptyOptionalOffers(): Observable<Result2<Optional<List<PeldaLix>>>> =
    Observable.just(Result2.Success(Optional.empty()))

  fun observeCategorizedDkeOffers(formattedLedgerAccountNumber: String): Observable<Result2<CategorizedOffers>> {
    // Deferred so that the cache is read when the stream is subscribed, not when this method is
    // called.
    val cacheObservable = Single.defer {
      Optional.ofNullable(categorizedDkeOffersCache[formattedLedgerAccountNumber]).toSingle()
    }

    // On a hit, a single Success is emitted without a network call. On a miss, the offers are
    // fetched, stored under the account number, and errors go through
    // CategorizedOffersErrorLogger.
    return cacheObservable.flatMapObservable { cacheResult ->
      cacheResult.orNull()?.let { Observable.just(Result2.Success(it)) }
        ?: dkeApiService.fetchOffers(formattedLedgerAccountNumber)
          .adapt()
          .doOnSuccess { categorizedDkeOffersCache.put(formattedLedgerAccountNumber, it) }
          .materialize(onError = CategorizedOffersErrorLogger)

    }
  }

  fun observeCategoryConfigurations(): Observable<Result2<List<CategoryConfiguration>>> {
    val cacheObservable = Single.defer {
      Optional.ofNullable(categoryConfigsCache.get()).toSingle()
    }

    // This follows the same hit-or-fetch pattern as above, but uses a single unkeyed timed entry.
    return cacheObservable.flatMapObservable { cacheResult ->
      cacheResult.orNull()?.let { Observable.just(Result2.Success(it)) }
        ?: dkeCategoryConfigurationApiService.fetchCategoryConfigurations()
          .adapt()
          .doOnSuccess { categoryConfigsCache.set(it) }
          .materialize(onError = CategoryConfigErrorLogger)

    }
  }

  private fun fetchIdentifiedOffers(): Single<List<PeldaLix>> =
    externalACOffersService.listOffers()
      .adapt()
      .map { it.sortedWith(StatusSorter.OfferStatusComparator()) }
      .doOnSuccess { identifiedOffersCache.set(userRepository.currentUser, it) }

  private object StatusSorter {
    /**
     * Orders offers by descending status.
     */
    class OfferStatusComparator : Comparator<PeldaLix> {
      /**
       * The arguments are swapped, so statuses B and A order B first. compareValues ranks null
       * lowest, so offers with a null status come last.
       */
      override fun compare(o1: PeldaLix?, o2: PeldaLix?) =
        compareValues(o2?.status, o1?.status)
    }
  }

  /**
   * Used as the onError handler of materialize, logging and reporting each failure.
   */
  private object CategorizedOffersErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      Logger.error(throwable, "Error observing categorized dke offers")
      ErrorReporter.report(throwable)
    }
  }

  private object IdentifiedOffersErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      Logger.error(throwable, "Error fetching identfied offers")
      ErrorReporter.report(throwable)
    }
  }

  private object CategoryConfigErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      Logger.error(throwable, "Error observing offer category configurations")
      ErrorReporter.report(throwable)
    }
  }
}
